/*
 * Dispatches JavaScript bridge actions for audio recording, media recording and playback, and the
 * keep-screen-on window flag. The branch is chosen from getAction(), and each outcome is reported
 * back to the page through callBackHtmlVaule with the name from getCallBack(). Recording and
 * playback go through the shared MediaRecorderPlayer singleton, so a start and a later stop, pause
 * or resume act on the same recorder or player even though they arrive as separate calls. Listener
 * names taken from params travel to the bridge's handler as messages 301, 303 and 305, and the
 * stop actions send 302 or an empty 303/305 payload. Start actions first request RECORD_AUDIO on
 * Android M and above.
 */
package com.torlalia.jsbridge.device;

import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.WindowManager;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.MediaRecorderPlayer;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.StringUtil;

import org.json.JSONObject;

public class RecoderJsFunc extends BaseNativeJsFunc {
    @Override
    public void process(final String paramsStr) {
        try {
            // An action with no matching case falls through with no reply to the page. A null or
            // malformed paramsStr throws into the outer catch and is only printed, so the page
            // gets no callback; for startMediaRecord the screen flag has already been posted by
            // then.
            switch (getAction()) {
                case "device.startMediaRecord":
                    // Posted to the bridge handler rather than applied directly, unlike
                    // startMediaPlay, which sets the same flag on the calling thread.
                    getJsBridge().getmHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getJsBridge().getmActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    });

                    JSONObject paramsJson = new JSONObject(paramsStr);
                    // optString yields an empty string when "recodeListener" is absent, which
                    // skips message 303 in onStart but still lets recording start.
                    final String callBack = paramsJson.optString("recodeListener");
                    // On M and above the runtime permission check comes first and recording starts
                    // only from its callback; below M the recorder starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "RECORD_AUDIO", new MyPermissionUtils.PermissionCallBack() {
                            @Override
                            public void OnPermissionCallBack(boolean isSuccess, String failMsg) {
                                // When no callback name was given, the permission result is
                                // ignored and recording is not started even if permission was
                                // granted; the below-M branch has no such check.
                                if (getCallBack() != null) {
                                    if (isSuccess) {
                                        MediaRecorderPlayer.getInstance().startRecorder(getJsBridge().getContext(), new MediaRecorderPlayer.MediaRecorderListener() {
                                            @Override
                                            public void onStart() {
                                                if (StringUtil.isNotEmpty(callBack)) {
                                                    // Message 303 hands the listener name to the bridge
                                                    // handler once recording actually begins;
                                                    // stopMediaRecord later sends 303 with an empty
                                                    // string.
                                                    Message msg = new Message();
                                                    msg.what = 303;
                                                    msg.obj = callBack;
                                                    getJsBridge().getmHandler().sendMessage(msg);
                                                }

                                                // The success reply is sent only after onStart, so
                                                // it confirms that the recorder started rather than
                                                // that the call was received.
                                                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                                            }

                                            @Override
                                            public void onResume() {

                                            }

                                            @Override
                                            public void onPause() {

                                            }

                                            @Override
                                            public void onFinish(String filePath) {
                                            }

                                            @Override
                                            public void onError(String error) {
                                                // Recorder errors reuse the same callback with code
                                                // -1 and the recorder's own error text.
                                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("-1", error));
                                            }
                                        });
                                    } else {//权限申请失败
                                        // Falls back to a fixed failure text when failMsg is
                                        // empty, and nests a "permission": "RECORD_AUDIO" object
                                        // under "data" so the page can tell which permission was
                                        // refused.
                                        JSONObject jo = getFailMsg("-1", StringUtil.isNotEmpty(failMsg) ? failMsg : "授权失败");
                                        JSONObject data = addParams(new JSONObject(), "permission", "RECORD_AUDIO");
                                        addParams(jo, "data", data);
                                        getJsBridge().callBackHtmlVaule(getCallBack(), jo);
                                    }
                                }
                            }
                        });
                    } else {
                        // Same listener as the success path above, just without a permission
                        // request.
                        MediaRecorderPlayer.getInstance().startRecorder(getJsBridge().getContext(), new MediaRecorderPlayer.MediaRecorderListener() {
                            @Override
                            public void onStart() {
                                if (StringUtil.isNotEmpty(callBack)) {
                                    Message msg = new Message();
                                    msg.what = 303;
                                    msg.obj = callBack;
                                    getJsBridge().getmHandler().sendMessage(msg);
                                }
                                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                            }

                            @Override
                            public void onResume() {

                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinish(String filePath) {
                            }

                            @Override
                            public void onError(String error) {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("-1", error));
                            }
                        });
                    }
                    break;

                case "device.startAudioRecord":
                    // The whole action runs on the bridge handler, so the params checks and the
                    // permission request happen there and process returns before any reply is
                    // sent.
                    getJsBridge().getmHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (StringUtil.isNotEmpty(paramsStr)) {
                                try {
                                    JSONObject paramsJson = new JSONObject(paramsStr);
                                    final String androdH5 = paramsJson.optString("androdH5");

                                    // androdH5 names the page function that is passed on with
                                    // message 301; without it the action stops here with code "0"
                                    // and nothing is recorded.
                                    if (StringUtil.isEmpty(androdH5)) {
                                        getJsBridge().callBackHtmlVaule(getCallBack(), descMsg("0", "请注入回调函数"));
                                        return;
                                    }

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "RECORD_AUDIO", new MyPermissionUtils.PermissionCallBack() {
                                            @Override
                                            public void OnPermissionCallBack(boolean isSuccess, String failMsg) {
                                                if (getCallBack() != null) {
                                                    if (isSuccess) {
                                                        // Message 301 carries androdH5 to the bridge
                                                        // handler, and the code "1" reply follows
                                                        // immediately rather than after capture begins.
                                                        Message msg = new Message();
                                                        msg.what = 301;
                                                        msg.obj = androdH5;
                                                        getJsBridge().getmHandler().sendMessage(msg);

                                                        getJsBridge().callBackHtmlVaule(getCallBack(), descMsg("1", "授权成功,开始录音吧"));
                                                    } else {
                                                        // A denial answers with code "0", using the helper's
                                                        // failMsg when it is non-empty.
                                                        getJsBridge().callBackHtmlVaule(getCallBack(), descMsg("0", StringUtil.isNotEmpty(failMsg) ? failMsg : "授权失败"));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // Below M the permission was granted at install, so message
                                        // 301 is sent directly to start capture.
                                        if (getCallBack() != null) {
                                            Message msg = new Message();
                                            msg.what = 301;
                                            msg.obj = androdH5;
                                            getJsBridge().getmHandler().sendMessage(msg);
                                            getJsBridge().callBackHtmlVaule(getCallBack(), descMsg("1", "授权成功"));
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // A paramsStr that fails isNotEmpty gets the same code "0" reply
                                // as a missing androdH5.
                                getJsBridge().callBackHtmlVaule(getCallBack(), descMsg("0", "请注入回调函数"));
                            }

                        }
                    });

                    break;
                case "device.stopAudioRecord":
                    // Message 302 is sent regardless of whether an audio recording was started,
                    // and the code "1" reply is likewise not tied to any stop result.
                    getJsBridge().getmHandler().sendEmptyMessage(302);
                    if (getCallBack() != null) {
                        getJsBridge().callBackHtmlVaule(getCallBack(), descMsg("1", "已经终止"));
                    }

                    break;
                case "device.stopMediaRecord":
                    getJsBridge().getmHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared through the handler, mirroring how startMediaRecord set the
                            // flag.
                            getJsBridge().getmActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    });

                    // The page is answered only from onFinish, once the recorder reports the
                    // finished file.
                    MediaRecorderPlayer.getInstance().stopRecorder(new MediaRecorderPlayer.MediaRecorderListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResume() {

                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinish(String filePath) {
                            // Pairs with the 303 sent in startMediaRecord's onStart, here carrying
                            // an empty string instead of a listener name.
                            Message msg = new Message();
                            msg.what = 303;
                            msg.obj = "";
                            getJsBridge().getmHandler().sendMessage(msg);
                            // The recorded file's path is added to the success object under
                            // "filePath".
                            getJsBridge().callBackHtmlVaule(getCallBack(), addParams(getSuccess(), "filePath", filePath));
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    break;
                case "device.pauseMediaRecord":
                    // Pause and resume are gated on Android N; below it the page gets code -1 and
                    // the singleton is never called.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        MediaRecorderPlayer.getInstance().pauseRecorder(new MediaRecorderPlayer.MediaRecorderListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onResume() {

                            }

                            @Override
                            public void onPause() {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                            }

                            @Override
                            public void onFinish(String filePath) {

                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    } else {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("-1", "当前系统版本过低，不支持暂停操作"));
                    }

                    break;
                case "device.resumeMediaRecord":
                    // Same version gate as pause; success is reported only when the recorder's
                    // onResume fires.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        MediaRecorderPlayer.getInstance().resumeRecorder(new MediaRecorderPlayer.MediaRecorderListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onResume() {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinish(String filePath) {

                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    } else {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("-1", "当前系统版本过低，不支持该操作"));
                    }

                    break;
                case "device.startMediaPlay":
                    // Unlike the recording actions, this sets the flag directly on the calling
                    // thread, not through the handler.
                    getJsBridge().getmActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    JSONObject params = new JSONObject(paramsStr);
                    String url = params.optString("url");
                    final String playCallBack = params.optString("playListener");
                    // An empty url answers -1 at once and nothing plays; an empty "playListener"
                    // only skips message 305.
                    if (StringUtil.isNotEmpty(url)) {
                        //如果是网络url地址，就不需要获取绝对路径，否则加载不出来
                        if (!url.contains("https://") && !url.contains("http://")) {
                            Uri uri = Uri.parse(url);
                            // Above API 19, FileUtils.getPath is tried and the original url is
                            // kept if the result is empty; at 19 and below, getRealPathFromURI's
                            // result replaces url unconditionally.
                            if (android.os.Build.VERSION.SDK_INT > 19) {
                                String path = FileUtils.getPath(getJsBridge().getContext(), uri);
                                if (!StringUtil.isEmpty(path)) {
                                    url = path;
                                }


                            } else {
                                url = FileUtils.getRealPathFromURI(getJsBridge().getContext(), uri);
                            }
                        }
                        // One listener serves start, completion and error, and its onStop is the
                        // only place the playListener function itself is called.
                        MediaRecorderPlayer.getInstance().startPlay(url, new MediaRecorderPlayer.MediaPlayListener() {
                            @Override
                            public void onStart() {
                                // Message 305 passes the playListener name to the handler when
                                // playback starts; stopMediaPlay sends 305 with an empty string.
                                if (StringUtil.isNotEmpty(playCallBack)) {
                                    Message msg = new Message();
                                    msg.what = 305;
                                    msg.obj = playCallBack;
                                    getJsBridge().getmHandler().sendMessage(msg);
                                }
                                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                            }

                            @Override
                            public void onResume() {

                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onStop() {
                                // Completion goes to playCallBack, not getCallBack(), as a fresh
                                // creatJSON object with code "1" and a finished message.
                                getJsBridge().callBackHtmlVaule(playCallBack, addParams(addParams(creatJSON(), "code", "1"), "message", "播放完成"));
                            }

                            @Override
                            public void onError(String error) {
                                // Player errors go to the action's own callback with code -1.
                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("-1", error));
                            }
                        });
                    } else {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("-1", "地址为空不能播放"));
                    }

                    break;
                case "device.pauseMediaPlay":
                    // Success is reported only when the player confirms the pause through onPause.
                    MediaRecorderPlayer.getInstance().pausePlay(new MediaRecorderPlayer.MediaPlayListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResume() {

                        }

                        @Override
                        public void onPause() {
                            getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                        }

                        @Override
                        public void onStop() {

                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    break;
                case "device.resumeMediaPlay":
                    // Resume likewise replies only from the player's onResume.
                    MediaRecorderPlayer.getInstance().resumePlay(new MediaRecorderPlayer.MediaPlayListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResume() {
                            getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onStop() {

                        }

                        @Override
                        public void onError(String error) {

                        }
                    });

                    break;
                case "device.stopMediaPlay":
                    // Cleared on the calling thread before stopping, matching how startMediaPlay
                    // set the flag.
                    getJsBridge().getmActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    MediaRecorderPlayer.getInstance().stopPlay(new MediaRecorderPlayer.MediaPlayListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResume() {

                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onStop() {
                            // An empty 305 pairs with the playListener name sent at start, and the
                            // success reply follows.
                            Message msg = new Message();
                            msg.what = 305;
                            msg.obj = "";
                            getJsBridge().getmHandler().sendMessage(msg);
                            getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    break;

                case "device.keepScreenOn":
                    // This action and keepScreenOff only toggle the window flag through the
                    // handler and never reply to the page.
                    getJsBridge().getmHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getJsBridge().getmActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    });

                    break;
                case "device.keepScreenOff":
                    getJsBridge().getmHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getJsBridge().getmActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            // Exceptions are only printed, and the page receives no callback for them.
            e.printStackTrace();
        }
    }
}
