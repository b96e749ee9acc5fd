package com.velvaria.ui.liveshow;

/**
 * The presenter type of the live-show posting screen. LiveShowSendQuestionNewActivity declares a
 * field of this type but calls nothing on it, so it has no members.
 */
public class LiveShowPresenter {
}
