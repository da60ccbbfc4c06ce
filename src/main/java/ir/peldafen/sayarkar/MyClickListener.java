/*
 * Callback contract for item taps and long presses, giving the view and its position.
 */
package ir.peldafen.sayarkar;

import android.view.View;

public interface MyClickListener {
    public void onClick(View view , int position);
    public void onLongClick(View view , int position);
}
