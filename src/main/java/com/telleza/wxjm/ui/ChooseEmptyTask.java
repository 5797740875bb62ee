/*
 * Runnable tied to a ChooseActivity whose run method performs no work.
 */
package com.telleza.wxjm.ui;

class ChooseEmptyTask
    implements Runnable
{
    final ChooseActivity activity;

    ChooseEmptyTask(ChooseActivity chooseactivity)
    {
        activity = chooseactivity;
    }

    public void run()
    {
    }
}
