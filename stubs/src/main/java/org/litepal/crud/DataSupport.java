// Stand-in for LitePal's DataSupport (org.litepal.android:core), which is not published on Maven
// Central. The app's database beans only extend it; none of its persistence calls are used.
package org.litepal.crud;

public abstract class DataSupport {
}
