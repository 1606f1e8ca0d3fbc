package com.pingan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.bean.PrivateCustomizationBean;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.db.sqlite.WhereBuilder;

/** The beans the screens keep on the phone, through DbUtils as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private static MyReservationCarBean reservation(String tocItemId, long bookingTime) {
        MyReservationCarBean bean = new MyReservationCarBean();
        bean.setTocItemId(tocItemId);
        bean.setBookingTime(bookingTime);
        bean.setItemNo("item-" + tocItemId);
        bean.setBrandName("brand-" + tocItemId);
        return bean;
    }

    private static String ids(List<MyReservationCarBean> beans) {
        StringBuilder ids = new StringBuilder();
        for (MyReservationCarBean bean : beans) {
            ids.append(bean.getTocItemId()).append(' ');
        }
        return ids.toString().trim();
    }

    /** Reservations: newest first (MyReservationActivity), one car (VehicleDetailActivity), deleted by car. */
    @Test
    public void reservationsAreListedNewestFirstFoundByCarAndDeletedByCar() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp");
        for (MyReservationCarBean bean : Arrays.asList(reservation("a", 200L), reservation("b", 300L),
                reservation("c", 100L))) {
            db.save(bean);
        }

        List<MyReservationCarBean> all = db.findAll(Selector.from(MyReservationCarBean.class).orderBy("bookingTime", true));
        assertEquals("b a c", ids(all));

        Selector select = Selector.from(MyReservationCarBean.class);
        select.where(WhereBuilder.b("tocItemId", "=", "a"));
        List<MyReservationCarBean> one = db.findAll(select);
        assertEquals(1, one.size());
        assertEquals("item-a", one.get(0).getItemNo());
        assertEquals("brand-a", one.get(0).getBrandName());
        assertEquals(Long.valueOf(200L), one.get(0).getBookingTime());

        // the value is a parameter, so quotes in it match nothing rather than everything
        Selector quoted = Selector.from(MyReservationCarBean.class).where(WhereBuilder.b("tocItemId", "=", "a' OR '1'='1"));
        assertTrue(db.findAll(quoted).isEmpty());

        db.delete(MyReservationCarBean.class, WhereBuilder.b("tocItemId", "=", "a"));
        assertEquals("b c", ids(db.findAll(Selector.from(MyReservationCarBean.class).orderBy("bookingTime", true))));
    }

    /** The private customization (SeniorCustomization, PrivateCustomization): saved again in place, then cleared. */
    @Test
    public void customizationSavedAgainReplacesItsRowAndDeleteAllClearsIt() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp");
        PrivateCustomizationBean bean = new PrivateCustomizationBean();
        bean.setBrandName("first");
        db.saveOrUpdate(bean);
        bean.setBrandName("second");
        db.saveOrUpdate(bean);

        List<PrivateCustomizationBean> saved = db.findAll(Selector.from(PrivateCustomizationBean.class));
        assertEquals(1, saved.size());
        assertEquals("second", saved.get(0).getBrandName());

        db.deleteAll(PrivateCustomizationBean.class);
        assertTrue(db.findAll(Selector.from(PrivateCustomizationBean.class)).isEmpty());
    }
}
