package com.velvaria.utils;

public class TextHighlighter {
}
