/*
 * Message user profile with every field, id included, held as a String.
 */
package com.telleza.wxjm.data.model.message;

public class User {
    public String id;
    public String image;
    public String name;
    public String gender;
    public String level;
}
