// Stand-in for OnCompleteListener of Google Play services (com.google.android.gms.tasks), which needs Google Play services.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
	void onComplete(Task<TResult> task);
}
