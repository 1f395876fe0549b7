// Stand-in for Create's TrackShape: straight (XO, ZO), diagonal (PD, ND) and ascending (AN, AS, AE, AW) tracks.
package com.simibubi.create.content.trains.track;

public enum TrackShape {
    NONE, XO, ZO, PD, ND, AN, AS, AE, AW
}
