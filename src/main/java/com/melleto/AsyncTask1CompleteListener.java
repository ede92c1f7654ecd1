/*
 * Callback contract that returns a task result with context and language values.
 */
package com.melleto;

interface AsyncTask1CompleteListener <T, C, L> {
        public void onTask1Complete(T result, C context, L lang);
}
