/*
 * Carries the string fields of a Weibo login (user id, tokens, user name and expiry values) and
 * lets Android pass them between components as a Parcelable. writeToParcel writes all six fields
 * in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package cn.rentevik.platform.login.weibo;

import android.os.Parcel;
import android.os.Parcelable;

class WeiboLoginResult implements Parcelable {
  String uid;
  String access_token;
  String userName;
  String expires_in;
  String remind_in;
  String refresh_token;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(uid);
    parcel.writeString(access_token);
    parcel.writeString(userName);
    parcel.writeString(expires_in);
    parcel.writeString(remind_in);
    parcel.writeString(refresh_token);
  }

  public WeiboLoginResult(){

  }

  /**
   * Reads must follow the exact order of writeToParcel. Any field added, removed or reordered in
   * one place must change in the other, or values land in the wrong fields.
   */
  protected WeiboLoginResult(Parcel parcel){
    uid = parcel.readString();
    access_token = parcel.readString();
    userName = parcel.readString();
    expires_in = parcel.readString();
    remind_in = parcel.readString();
    refresh_token = parcel.readString();
  }

  @Override public String toString() {
    return "WeiboLoginResult{uid='" + uid + "', access_token='" + access_token + "', userName='" + userName
        + "', expires_in='" + expires_in + "', remind_in='" + remind_in + "', refresh_token='" + refresh_token
        + "'}";
  }

  public static final Creator<WeiboLoginResult> CREATOR = new WeiboLoginResultCreator();
}
