/*
 * Stand-in for the pull-to-refresh library's label setter (com.handmark.pulltorefresh, not
 * served): the words shown while pulling, past the release point, and while refreshing.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
