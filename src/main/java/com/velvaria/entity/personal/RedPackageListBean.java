package com.velvaria.entity.personal;

public class RedPackageListBean {
}
