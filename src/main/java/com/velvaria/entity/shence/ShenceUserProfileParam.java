package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceUserProfileParam implements Serializable {
    private static final long serialVersionUID = 1L;
}
