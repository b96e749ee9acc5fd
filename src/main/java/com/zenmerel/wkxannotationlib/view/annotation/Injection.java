package com.zenmerel.wkxannotationlib.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field that ViewUtils fills with a new instance of its type (made with the no-argument
 * constructor), whose own @ViewInject, @OnClick and @Injection members are bound against the same
 * views.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Injection {
}
