/*
 * One date's schedule; its Program list starts empty rather than null.
 */
package com.telleza.wxjm.data.model.live;

import java.util.ArrayList;
import java.util.List;

public class ProgramData {
    public String date;
    public List<Program> program = new ArrayList<>();
}
