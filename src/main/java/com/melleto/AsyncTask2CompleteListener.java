package com.melleto;

/**
 * Two callbacks; onTask3Complete repeats the first four slots and adds three more.
 */
interface AsyncTask2CompleteListener <K, C, L, T, D, S, J> {
        public void onTask2Complete(K result, C bmp1, L result2, T result3);
        public void onTask3Complete(K result, C bmp1, L result2, T result3, D result4, S result5, J result6);
}
