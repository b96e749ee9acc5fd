package com.velvaria.utils;

public class FilePathResolver {
}
