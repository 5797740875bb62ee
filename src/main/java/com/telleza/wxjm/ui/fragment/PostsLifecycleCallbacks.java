/*
 * Login callback bound to a FollowedTopicPostsFragment; onLoggedIn and onDismissed both return at
 * once with no effect on it.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class PostsLifecycleCallbacks implements LoginCallback {
	final FollowedTopicPostsFragment owner;

	PostsLifecycleCallbacks(FollowedTopicPostsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoggedIn(Context activity) {
	}

	@Override
	public void onDismissed() {
	}
}
