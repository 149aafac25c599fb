package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity (lifecycle, view models,
 * support fragments); needs no AppCompat theme, any platform theme does.
 */
public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
