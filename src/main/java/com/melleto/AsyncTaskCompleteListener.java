/*
 * Callback contract that returns a task result with context and language values.
 */
package com.melleto;

interface AsyncTaskCompleteListener <T, C, L>  {
        public void onTaskComplete(T result, C context, L lang);
}
