// Stand-in for InstanceIdResult of Firebase instance id (com.google.firebase.iid), which needs Google Play services.
package com.google.firebase.iid;

public interface InstanceIdResult {
	String getToken();
}
