/*
 * Callback contract for two completion steps, the second adding dialog, sequence and version
 * values.
 */
package com.melleto;

interface AsyncTask2CompleteListener <K, C, L, T, D, S, J> {
        public void onTask2Complete(K result, C context, L lang, T table_name);
        public void onTask3Complete(K result, C context, L lang, T table_name, D dialog, S nourut, J table_version);
}
