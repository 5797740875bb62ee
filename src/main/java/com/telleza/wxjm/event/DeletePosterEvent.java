/*
 * Event holding an int id, assigned after the no-argument constructor runs.
 */
package com.telleza.wxjm.event;

public class DeletePosterEvent {
    public DeletePosterEvent(){}

    public int id;

}
