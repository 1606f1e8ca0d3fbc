/*
 * Orders CarModelsBean objects by their getPl values, breaking ties by trim name; both arguments
 * must be CarModelsBean, or the casts throw ClassCastException.
 */
package com.pellelin.app.bean;

import java.util.Comparator;

public final class CarModelComparator implements Comparator {

    @Override
    public final int compare(Object arg0, Object arg1) {
        CarModelsBean src = (CarModelsBean)arg0;
        CarModelsBean dst = (CarModelsBean)arg1;
        int priceDiff = src.getPl().compareTo(dst.getPl());
        return priceDiff == 0 ? src.getTrimName().compareTo(dst.getTrimName()) : priceDiff;
    }

}
