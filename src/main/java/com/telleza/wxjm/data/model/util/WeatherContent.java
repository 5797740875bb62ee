/*
 * Pairs an image link with the city's Weather, whose icon id is set only once setImage runs on it.
 */
package com.telleza.wxjm.data.model.util;

public class WeatherContent {
    public String image;
    public Weather city;
}
