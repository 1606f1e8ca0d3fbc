package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 实体类的公共基类。
 */
public class EntityBase implements Serializable {
    private static final long serialVersionUID = 1L;
}
