package com.velvaria.ui.personalcenter.fragment;

import com.velvaria.ui.homepage.PersonalCenterFragment;

/**
 * The personal-centre tab of the home container: the personal center page (profile header, level,
 * points, rank, avatar change) created through Companion.newInstance(), the way the home container
 * creates its other tabs.
 */
public class PersonalHomeFragment extends PersonalCenterFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public PersonalHomeFragment newInstance() {
            return new PersonalHomeFragment();
        }
    }
}
