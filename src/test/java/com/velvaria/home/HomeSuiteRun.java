package com.velvaria.home;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** Temporary: runs the part's tests after one build (removed before the report). */
@RunWith(Suite.class)
@Suite.SuiteClasses({ArticleReadingTest.class, SearchTest.class,
        LuckyDayCalendarTest.class, HomeListsTest.class, EncyclopediaTabTest.class, WebPagesTest.class,
        SearchRulesTest.class, CityChoiceRulesTest.class, LuckyDayCalendarRulesTest.class})
public class HomeSuiteRun {
}
