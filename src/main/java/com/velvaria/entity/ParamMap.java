package com.velvaria.entity;

import java.io.Serializable;

public class ParamMap implements Serializable {
    private static final long serialVersionUID = 1L;
}
