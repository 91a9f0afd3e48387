package com.dorrobex.filedetect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * The host's part, run with `mvn -q test -Dtest=FileDetectExample`: the module loaded on a web
 * view, its two methods called with the script's parameters, and the system picker answered with
 * a file made here.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDetectExample {

    @Test
    public void run() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileDetectKTModule module = new FileDetectKTModule(new UZWebView(host));

        UZModuleContext select = new UZModuleContext(new JSONObject().put("type", "image/*"));
        module.jsmethod_select(select);
        Intent started = shadowOf(host).getNextStartedActivity();
        System.out.println("host started " + started.getComponent().getClassName());

        // Robolectric only records a started Activity, so SelectActivity is built here from that
        // Intent so that it runs its own picker request.
        SelectActivity selectActivity = Robolectric.buildActivity(SelectActivity.class, started).setup().get();
        ShadowActivity shadow = shadowOf(selectActivity);
        Intent picker = shadow.peekNextStartedActivityForResult().intent;
        System.out.println("picker asked: " + picker.getAction() + " type " + picker.getType());

        File picked = File.createTempFile("photo", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // receiveResult finds the request by the Intent the activity sent, so the peeked picker
        // Intent must be passed back unchanged.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        System.out.println("jsmethod_select result: " + select.getResult() + ", activity finishing " + selectActivity.isFinishing());

        UZModuleContext test = new UZModuleContext(new JSONObject());
        module.jsmethod_test(test);
        // getNextStartedActivity removes what it returns, so this is the Activity started by
        // jsmethod_test, not the earlier one.
        System.out.println("jsmethod_test result: " + test.getResult() + ", started "
                + shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
