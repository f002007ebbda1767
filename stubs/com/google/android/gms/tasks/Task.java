// Stand-in for Play Services' com.google.android.gms.tasks.Task (play-services-tasks is not served by Maven Central).
package com.google.android.gms.tasks;

/** The result of an asynchronous Play Services call, handed to listeners once it is known. */
public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
