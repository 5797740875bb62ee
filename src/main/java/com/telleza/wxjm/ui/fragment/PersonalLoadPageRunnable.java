/*
 * Calls loadPage(true) on the held fragment when run, so a refresh load can be posted as a task.
 */
package com.telleza.wxjm.ui.fragment;

class PersonalLoadPageRunnable implements Runnable {
    final PagedListFragment fragment;
    PersonalLoadPageRunnable(PagedListFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public void run() {
            fragment.loadPage(true);
        }
    }
