package com.velvaria.base;

import java.io.Serializable;

/**
 * Common base of the Gson-parsed reply beans, so that they can travel in Intents and Bundles.
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
