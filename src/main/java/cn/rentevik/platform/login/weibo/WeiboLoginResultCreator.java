/*
 * Gives Android the Parcelable.Creator stored in WeiboLoginResult.CREATOR, delegating each object
 * to the Parcel constructor and sizing arrays as requested.
 */
package cn.rentevik.platform.login.weibo;

import android.os.Parcel;
import android.os.Parcelable;

final class WeiboLoginResultCreator implements Parcelable.Creator<WeiboLoginResult> {
  @Override public WeiboLoginResult createFromParcel(Parcel parcel) {
    return new WeiboLoginResult(parcel);
  }

  @Override public WeiboLoginResult[] newArray(int i) {
    return new WeiboLoginResult[i];
  }
}
