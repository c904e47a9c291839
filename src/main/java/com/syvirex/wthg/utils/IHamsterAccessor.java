/*
 * Declares get and set pairs for a nuke-eaten flag and an integer nuke timer.
 */
package com.syvirex.wthg.utils;

public interface IHamsterAccessor {
    public boolean hasEatenNuke();

    public void setHasEatenNuke(boolean hasEatenNuke);

    public int getNukeTimer();

    public void setNukeTimer(int nukeTimer);
}
