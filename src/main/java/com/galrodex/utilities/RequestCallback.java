package com.galrodex.utilities;

/** The outcome of a DodRequest: a JSON answer, or why there is none. */
public interface RequestCallback {
	void onSuccess(Object object);
	void onFail(Object error);
}
