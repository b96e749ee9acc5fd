package com.velvaria.entity;

public class MarriageRegistrationOffice {
}
