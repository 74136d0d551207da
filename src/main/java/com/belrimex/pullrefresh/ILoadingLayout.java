/*
 * Contract for a loading view: it reports content size, holds a refresh State, and reacts to pull
 * scale.
 */
package com.belrimex.pullrefresh;

public interface ILoadingLayout
{
    enum State
    {
        
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated LOADING, NO_MORE_DATA
    }

    int getContentSize();

    State getState();

    void onPull(float scale);

    void setState(State state);
}
