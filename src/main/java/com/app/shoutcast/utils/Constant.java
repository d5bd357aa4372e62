/*
 * Shares the radio list through one static, mutable list that starts empty.
 */
package com.app.shoutcast.utils;

import com.app.shoutcast.models.Radio;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    // The radio list that ActivitySplash loads from the panel.
    public static List<Radio> item_radio = new ArrayList<>();
}
