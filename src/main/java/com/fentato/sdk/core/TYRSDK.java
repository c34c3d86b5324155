/*
 * Routes a game's calls to channel modules and sends the modules' results back to the game, all
 * through one shared TYRSDK instance. init_config reads the configuration, and the application and
 * activity hooks run it again. TYRInit then resolves the init, login, pay and submit modules from
 * the module config and runs a network init. That init's answer can switch the channel before the
 * init module is invoked on the main thread. Login and pay call TYRNetHandler first, then either
 * hand a prepared request to the channel module or report directly, while modules call the set*
 * methods to push results to the stored TYRSDKListener. State shared with other code lives in
 * TRCore: package name, install flag, pay mode, release token and init flag.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.sdk.tysdk.bean.TYParam;
import com.fentato.sdk.TYRL;
import com.fentato.sdk.TYRT;
import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.bean.TYRABean;
import com.fentato.sdk.bean.TYRCPUI;
import com.fentato.sdk.bean.TYRInitNetBean;
import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRLoginNetBean;
import com.fentato.sdk.bean.TYRModelP;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.bean.TYRPayGameParams;
import com.fentato.sdk.bean.TYRPayResult;
import com.fentato.sdk.bean.TYRRPayBean;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.IActivityListener;
import com.fentato.sdk.cb.IApplicationCB;
import com.fentato.sdk.cb.IInitCB;
import com.fentato.sdk.cb.ILoginCB;
import com.fentato.sdk.cb.IOtherCB;
import com.fentato.sdk.cb.IPayCB;
import com.fentato.sdk.cb.ISubmitCB;
import com.fentato.sdk.cb.ITYRBackCallBack;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.cb.TYRSDKListener;
import com.fentato.sdk.constan.TYRCode;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.net.CCCH;
import com.fentato.sdk.net.TYRNetHandler;
import com.fentato.sdk.run.BindTelR;
import com.fentato.sdk.run.BindUserR;
import com.fentato.sdk.switc.SwitchChannelHandler;
import com.fentato.sdk.util.RR;

import org.json.JSONObject;

/**
 * 总路由 -> sdk发布者的入口 其他模块只负责发送指令
 */
public final class TYRSDK implements IActivityListener {
    private static final String TAG = TYRSDK.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static TYRSDK sTYRSDK;
    /**
     * The game's receiver of init, login, switch, logout and pay results; every set* method
     * returns silently while it is null.
     */
    private TYRSDKListener mTYRSDKListener;
    /**
     * Target of all lifecycle and key forwarding; onGameLogout reaches it only when it also
     * implements IOtherCB.
     */
    private IActivityListener mIActivityListener;
    /**
     * The pay, login, init and submit module fields are filled in by initSDK; a null one turns the
     * matching call into a silent no-op.
     */
    private IPayCB mPayCB;
    private ILoginCB mLoginCB;
    /**
     * Last non-null activity passed to setActivity; dialogs, toasts and web pay use it.
     */
    private Activity mActivity;
    private IInitCB mInitCB;//初始化回调接口
    /**
     * Bound to the main looper in the constructor, so runnables posted from callback threads land
     * on the UI thread.
     */
    private Handler mainThreadHandler;
    /**
     * Resolved by init_interface, and looked up again after the server switches the channel.
     */
    private IApplicationCB mIApplicationCB;
    private ISubmitCB mSubmitCB;//上传数据

    /**
     * Each constant is both the log message and the toast text shown when the module config or the
     * channel parameters are missing.
     */
    private static final String TYR_assets_模块配置_未配置 = "TYR_assets_模块配置_未配置";
    private static final String TYR_assets_渠道参数_未配置 = "TYR_assets_渠道参数_未配置";

    /**
     * A null argument is ignored, so the JSON already stored in TRCore stays.
     */
    public static void setSubSdkParam(JSONObject sub_sdk_param) {
        if (sub_sdk_param != null) {
            TRCore.sub_sdk_param = sub_sdk_param;
        }
    }

    public static JSONObject getSubSdkParam() {
        return TRCore.sub_sdk_param;
    }

    private TYRSDK() {
        mainThreadHandler = new Handler(Looper.getMainLooper());//主线程
    }

    /**
     * Creates the instance lazily; the constructor names the main looper explicitly, so the
     * calling thread needs no Looper of its own.
     */
    public static TYRSDK getInstance() {
        if (sTYRSDK == null) {
            sTYRSDK = new TYRSDK();
        }
        return sTYRSDK;
    }

    /**
     * Calls the TYRUtils getters in sequence and discards their return values; getUA is given the
     * stored activity, not the context, so it sees null if setActivity has not run yet.
     */
    private void loadConfig(Context context) {

        TYRUtils.getAgentID(context);
        TYRUtils.getagent_app_id(context);
        TYRUtils.getVersionCode(context);
        TYRUtils.getVersionName(context);
        TYRUtils.targetSdkVersion_get(context);
        TYRUtils.geAndroid_id(context);
        TYRUtils.getUA(mActivity);

    }

    //初始化各个模块客户写的代码
    private void initSDK(Activity activity) {
        // Throws on a null activity instead of returning. Otherwise it records the package name
        // and install flag in TRCore, initializes RR, stores the activity and resolves the module
        // callbacks by the class names in the module config.
        if (activity == null) {
            throw new NullPointerException(TAG + " init activity is null"); //不能为空
        }

        String packageName = TYRUtils.getPackageName(activity);
        TRCore.setpackageName(packageName);

        boolean installTYY = TYRUtils.isInstallTYY(activity);
        TYRL.e("installTYY " + installTYY);
        TRCore.installTYY = installTYY;

        TYRUtils.getSDKPara(activity);

        //在这里设置路由
        RR.init(activity);

        setActivity(activity);
        TYRModelP modelPName = TYRUtils.getModelPName(activity);
        // Without module config the method stops after the toast, so the callbacks keep their
        // previous values (null on the first run) and init, login, pay and accountChange do
        // nothing.
        if (modelPName == null) {
            TYRT.show(activity,"未配置模块信息");
            return;
        }
        //初始化接口
        mInitCB = (IInitCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getInit_p(), false);
        //登录接口
        mLoginCB = (ILoginCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getLogin_p(), false);

        //支付接口
        mPayCB = (IPayCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getPay_p(), false);

        //提交角色信息接口
        mSubmitCB = (ISubmitCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getSubmit_p(), false);

        // Logs true for each module that could not be resolved.
        TYRL.e("invoke_initSDK " + (mInitCB == null) + " " + (mLoginCB == null) + " " + (mPayCB == null)
            + " " + (mSubmitCB == null));
    }

    /**
     * A missing channel parameter only logs and toasts; the application interface is still
     * resolved afterwards.
     */
    public void initAPP(Context context) {
        String sdkPara = TYRUtils.getSDKPara(context);
        if (TextUtils.isEmpty(sdkPara)) {
            Log.e("", TYR_assets_渠道参数_未配置);
            TYRT.show(context, TYR_assets_渠道参数_未配置);
        }
        init_interface(context);
    }

    /**
     * TYRInit calls this again after saving the switched-channel settings, so mIApplicationCB is
     * looked up anew.
     */
    public void init_interface(Context context) {
        mIApplicationCB = getApplicationInterface(context);
        if (mIApplicationCB == null) {
            Log.e("", TYR_assets_模块配置_未配置);
            TYRT.show(context, TYR_assets_模块配置_未配置);
        }
    }

    /**
     * Returns null when there is no module config; otherwise returns the object named by its
     * application entry.
     */
    private IApplicationCB getApplicationInterface(Context context) {
        TYRModelP modelPName = TYRUtils.getModelPName(context);
        if (modelPName == null) {
            return null;
        }
        return (IApplicationCB) TYRUtils.getObjectByFullPackageName(context, modelPName.getApplication_p());
    }

    /**
     * 初始化接口
     *
     * @param context
     */
    public void TYRInit(final Activity context, TYRSDKListener listener) {
        // Order matters: config and module callbacks must exist before the network init, because
        // its success path calls init(), which invokes mInitCB. The flag check only logs whether
        // the Application forwarded both onCreate and attachBaseContext; initialization goes on
        // either way.
        init_config(context);


        if (initApplication_oncreate && initApplication_onAppAttachBaseContext) {
            Log.e("TYRInit", "tyr application init suc");
        } else {
            Log.e("TYRInit", "未接入APPLICATION");
        }
        TYRUtils.loadInterfacePara(context);

        TYRL.e("tyr application init " + initApplication_oncreate + " " + initApplication_onAppAttachBaseContext
            + " " + initApplication_onAppConfigurationChanged + " " + initApplication_onTerminate);

        initSDK(context);

        // A null listener keeps any listener set earlier through setTYRSDKListener.
        if (listener != null) {
            this.mTYRSDKListener = listener;
        }

        // onSuc does not report init success to the game; that happens when a module calls
        // setInitResult(true, ...). onFail reports the failure directly.
        TYRNetHandler.init(context, "", new NetCB<TYRInitNetBean>() {
            @Override
            public void onSuc(final TYRInitNetBean tyrInitNetBean) {
                int pay = tyrInitNetBean.getPay();
                // A login value of 1 selects the switched channel; any other value, e.g. 0 or 2,
                // keeps the default path.
                boolean switch_to_tyy = tyrInitNetBean.getLogin() == 1;
                //为1 走tyy sdk 不为1 走sdkagent
                TYRL.e("init_r is succ " + pay + " " + switch_to_tyy);

                //页面弹出消息框提醒
                final String action = tyrInitNetBean.getAction();
                // Inside this branch action is non-empty, so the dialog is always passed as
                // cancelable; it gets a button only when the button text is non-empty.
                if (!TextUtils.isEmpty(action)) {
                    // Posted so the dialog is built and shown on the main thread.
                    TYRSDK.this.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            TYRSDK.this.showDialog(context, !TextUtils.isEmpty(action),//为空 不可取消 否则可以
                                tyrInitNetBean.getTitle(), tyrInitNetBean.getContent(),
                                tyrInitNetBean.getButton(), !TextUtils.isEmpty(tyrInitNetBean.getButton()));
                        }
                    });
                }

                // Saves the switch flag, channel parameters and agent ids through
                // SwitchChannelHandler before init_interface runs, so the lookup happens after the
                // new settings are stored.
                if (switch_to_tyy) {
                    //切换渠道

                    SwitchChannelHandler.set_switch_tyy(context, true);
                    TYParam param_tyy = tyrInitNetBean.getParam_tyy();

                    String agent_id = tyrInitNetBean.getAgent_id();
                    String agent_app_id = tyrInitNetBean.getAgent_app_id();

                    SwitchChannelHandler.set_tyy_param(context, param_tyy);
                    SwitchChannelHandler.set_tyy_agentid(context, agent_id);
                    SwitchChannelHandler.set_tyy_agent_app_id(context, agent_app_id);
                    init_interface(context);
                    TYRL.e("init_r is my switch");
                } else {
                    // An explicit false clears a switch stored by an earlier run.
                    SwitchChannelHandler.set_switch_tyy(context, false);
                }

                // Runs after either branch, so the init module is invoked whatever the switch
                // result.
                TYRSDK.this.init();
            }

            @Override
            public void onFail(String msg, int code) {
                TYRT.show_e(context, msg);
                setInitResult(false, msg);
            }
        });

    }

    public void setIActivityListener(IActivityListener iActivityListener) {
        this.mIActivityListener = iActivityListener;
    }


    public void setTYRSDKListener(TYRSDKListener listener) {
        this.mTYRSDKListener = listener;
    }

    /**
     * A null activity is ignored, so the stored activity is never cleared here.
     */
    public void setActivity(Activity activity) {
        if (activity != null) {
            this.mActivity = activity;
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    //调用模块接口
    public void init() {
        // Posted rather than run inline, so it runs on the main thread after the current message;
        // mInitCB receives null as its argument.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TYRL.e("invoke_init");
                if (mInitCB != null) {
                    TYRL.e("invoke_init mInitCB not null");
                    mInitCB.onCall(null);
                }
            }
        });
    }

    /**
     * Same posting pattern as init; the login module receives null, and the game hears the outcome
     * only when the module calls setLoginResult or loginFail.
     */
    public void login() {
        TYRL.e("invoke_login");
        TYRL.e("tyr_invoke_login_mid");

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TYRL.e("tyr_invoke_login_run");
                if (mLoginCB != null) {
                    TYRL.e("tyr_invoke_login_ mLoginCB not null");
                    mLoginCB.onCall(null);
                }
            }
        });
    }


    /**
     * A null payBean throws at toString. The amount becomes text through concatenation, e.g. 6.0
     * becomes "6.0", and that string goes into the order request.
     */
    public void pay(TYRPayGameParams payBean) {
        TYRL.e("invoke_cp_p" + "\n" + payBean.toString());
        String roleid = payBean.getRoleid();
        String cporder_sn = payBean.getCporder_sn();
        double amount = payBean.getAmount();
        String product_name = payBean.getProduct_name();
        TYRL.e("pay_par", payBean.toString());
        pay(roleid, cporder_sn, "" + amount, product_name);

    }

    /**
     * TRCore.selfPay picks the order type sent to createOrder: "otherpay" for the web pay flow,
     * "agent" for the channel module flow. Both send an empty string in the fifth position.
     */
    private void pay(final String roleid, final String cporder_sn, final String amount, final String product_name) {
        final boolean selfPay = TRCore.selfPay;
        TYRL.e("invoke_cp_p" + "\n" + "selfPay " + selfPay);

        if (selfPay) {
            TYRNetHandler.createOrder(roleid, cporder_sn, amount, product_name,
                "", "otherpay", new NetCB<TYRRPayBean>() {
                    @Override
                    public void onSuc(TYRRPayBean tyrrPayBean) {
                        String pay_url = "";
                        if (tyrrPayBean != null) {
                            pay_url = tyrrPayBean.getPay_url();
                            if (!TextUtils.isEmpty(pay_url)) {
                                PorxyAct.jumpWebPay(mActivity, pay_url);
                                return;
                            }
                        }

                        TYRSDK.getInstance().setPayResult(false, new TYRPayBean());

                    }

                    @Override
                    public void onFail(String msg, int code) {
                        TYRT.show_e(mActivity, msg);

                        TYRPayBean tyrPayBean = new TYRPayBean();
                        tyrPayBean.setMsg("" + msg);
                        TYRSDK.getInstance().setPayResult(false, tyrPayBean);
                        TYRL.e("r_pay_sn_ " + msg+ "  code " + code);
                    }
                });
        } else {
            TYRNetHandler.createOrder(roleid, cporder_sn, amount, product_name,
                "", "agent", new NetCB<TYRRPayBean>() {
                    @Override
                    public void onSuc(TYRRPayBean tyrrPayBean) {
                        String release_order_no = tyrrPayBean.getRelease_order_no();
                        TYRL.e("invoke_pay onSuc " + release_order_no);

                        TYRPayResult tyrPayResult = new TYRPayResult();
                        TYRCPUI cp_userinfo = tyrrPayBean.getCp_userinfo();
                        tyrPayResult.setRelease_order_no(release_order_no);

                        tyrPayResult.setRoleid(roleid);
                        tyrPayResult.setAmount(amount);
                        tyrPayResult.setProduct_name(product_name);
                        tyrPayResult.setCp_userinfo(cp_userinfo);
                        tyrPayResult.setAgent_orderinfo(tyrrPayBean.getAgent_orderinfo());

                        // Resolves to the public pay(TYRPayResult) overload by argument type,
                        // which posts to the main thread.
                        TYRSDK.this.pay(tyrPayResult);// 调用cp sdk
                    }

                    @Override
                    public void onFail(String msg, int code) {

                        TYRT.show_e(mActivity, msg);

                        TYRPayBean tyrPayBean = new TYRPayBean();
                        tyrPayBean.setMsg("" + msg);
                        TYRSDK.getInstance().setPayResult(false, tyrPayBean);
                        TYRL.e("r_pay_sn " + msg + "  code " + code);
                    }
                });
        }
    }

    /**
     * Returns at once; with no pay module the request is dropped and the game receives no pay
     * result.
     */
    public void pay(final TYRPayResult payBean) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TYRL.e("invoke_sdk_pay");
                if (mPayCB != null) {
                    TYRL.e("invoke_sdk_pay" + " mPayCB not null");
                    mPayCB.onCall(payBean);
                }
            }
        });
    }


    /**
     * 角色信息上传接口 请要上传的 角色等级 昵称等改变
     *
     * @param info
     */
    public void accountChange(final TYRUploadInfo info) {
        // Posted to the main thread; reportedRoleInfo calls this with the server's response, not
        // the caller's original info.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mSubmitCB != null) {
                    mSubmitCB.onCall(info);
                }
            }
        });
    }

    /**
     * The constructor always creates mainThreadHandler, so posting goes through it; post queues
     * even on the main thread, so the runnable never runs inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    //各个模块手动调用 回调结果给游戏方使用
    public void setInitResult(boolean success, String msg) {
        // With no listener the call does nothing, and TRCore.isInit is left unchanged too; msg +
        // "" turns a null message into "null".
        TYRL.e("invoke_setInitResult");

        if (mTYRSDKListener != null) {
            TYRL.e("invoke_setInitResult" + " mTYRSDKListener not null");

            if (success) {
                TYRL.e("invoke_setInitResult" + " " + "下级渠道初始化成功" + msg);

                TRCore.isInit = true;
                mTYRSDKListener.onInitChange(TYRCode.CODE_INIT_SUCCESS, msg + "");
            } else {
                TYRL.e("invoke_setInitResult" + " " + "下级渠道初始化失败" + msg);

                TRCore.isInit = false;
                mTYRSDKListener.onInitChange(TYRCode.CODE_INIT_FAIL, msg + "");
            }
        }
    }

    //弹出dialog; 是否可取消 弹出框信息，按钮
    public void showDialog(Activity context,  boolean canCancel,String title,  String message, String button, boolean canButton) {
        // Returns without showing anything when the activity is finishing. Title and message get +
        // "", so a null one shows as "null"; the positive button only dismisses.
        if (context.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setTitle(title + "")
            .setMessage(message + "")
            .setCancelable(canCancel);//点击对话框以外的区域 true 可取消 false 不可取消

        if (canButton) {
            builder.setPositiveButton(button + "", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }


    /**
     * sdkagent 切换账号
     *
     * @param relase_user_id
     * @param relase_token
     */

    public void setSwitchAccount(String relase_user_id, String relase_token) {
        // Wraps the release user id and token in a TYRLoginBean and reports it as an account
        // switch, unlike loginchange, which reports the same kind of bean as a login success.
        TYRLoginBean tyrLoginBean = new TYRLoginBean();
        tyrLoginBean.setsID(relase_user_id);
        tyrLoginBean.setToken(relase_token);
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onSwitchAccount(tyrLoginBean);
        }
    }
    //sdk 内部通知给 tyy
    public void setSubSDKLogout() {
        // Passes null as the bean, so listeners must treat a null onSwitchAccount argument as the
        // sub-SDK logging out.
        if (mTYRSDKListener != null) {
                mTYRSDKListener.onSwitchAccount(null);
        }
    }


    /**
     * Ignored unless the activity listener also implements IOtherCB.
     */
    public void setGameLogOut(TYRABean object) {
        //游戏注销账号
        if (mIActivityListener instanceof IOtherCB) {

            ((IOtherCB) mIActivityListener).onGameLogout(object);
        }
    }

    /**
     * TRCore is cleared before onLogout, so the listener already sees the cleared state.
     */
    public void setLogout() {
        //注销 清除内存 角色信息置空
        TRCore.clear();
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onLogout();
        }
    }

    /**
     * Sends a fresh empty bean, never null.
     */
    public void setPayCancel() {
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onPayResult(TYRCode.CODE_PAY_CANCEL, new TYRPayBean());
        }
    }

    //未知结果
    public void setPayUnknown() {
        if (mTYRSDKListener != null) {
            // Pay result code 7 with an empty bean.
            mTYRSDKListener.onPayResult(TYRCode.CODE_PAY_UNKNOWN, new TYRPayBean());
        }
    }



    /**
     * Each flag turns true once its application hook runs and then stays true; TYRInit reads them
     * only for logging.
     */
    private boolean initApplication_oncreate = false;
    private boolean initApplication_onAppAttachBaseContext = false;
    private boolean initApplication_onAppConfigurationChanged = false;
    private boolean initApplication_onTerminate = false;


    /**
     * Called from TYRInit, onAppAttachBaseContext, onCreate, onStart, onResume and the
     * four-argument onKeyDown, so configuration is read again at each of those. Order: interface
     * parameters from assets, then channel parameters and the application interface, then device
     * and app values.
     */
    public void init_config(Context context){
        if (context == null) {
            Log.e(TAG, "init_config: context is null");
            return;
        }

        TYRUtils.loadInterfacePara(context);//从assets中读取 信息
        initAPP(context); //读取配置渠道
        loadConfig(context);//初始化一些参数


    }


    /**
     * Sets its flag and calls CCCH request before forwarding; mIApplicationCB is normally set by
     * then, since Android calls attachBaseContext before onCreate.
     */
    public void onAppCreate(Application context) {
        initApplication_oncreate = true;
        CCCH.getCCCH().request();
        if (mIApplicationCB != null) {
            mIApplicationCB.onCreate(context);
        }
    }

    /**
     * Runs init_config on the base context first, so mIApplicationCB exists before anything is
     * forwarded to it.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        initApplication_onAppAttachBaseContext = true;

        init_config(base);

        if (mIApplicationCB != null) {
            mIApplicationCB.onAttachBaseContext(base, application);
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        initApplication_onAppConfigurationChanged = true;
        if (mIApplicationCB != null) {
            mIApplicationCB.onConfigurationChanged(newConfig, application);
        }
    }

    public void onTerminate(Application application) {
        initApplication_onTerminate = true;
        if (mIApplicationCB != null) {
            mIApplicationCB.onTerminate(application);
        }
    }


    /**
     * Reports a login success whose bean holds only the release user id and token.
     */
    public void loginchange(String relase_user_id, String relase_token) {
        TYRLoginBean tyrLoginBean = new TYRLoginBean();
        tyrLoginBean.setsID(relase_user_id);
        tyrLoginBean.setToken(relase_token);
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onLoginChange(TYRCode.CODE_LOGIN_SUCCESS, tyrLoginBean);
        }
    }

    /**
     * Without a listener nothing happens; msg + "" turns a null message into "null".
     */
    public void loginFail(String msg) {
        if (mTYRSDKListener != null) {
            TYRLoginBean tyrLoginBean = new TYRLoginBean();
            tyrLoginBean.setMsg(msg + "");
            mTYRSDKListener.onLoginChange(TYRCode.CODE_LOGIN_FAIL, tyrLoginBean);
        }
    }

    //登录结果
    public void setLoginResult(boolean loginIsSuccess, final TYRLoginBean tyrLoginBean) {
        // Delegates as a normal login, not an account switch.
        TYRL.e("invoke_setLoginResult " + loginIsSuccess + "\n" +
            (tyrLoginBean == null ? "null" : tyrLoginBean.toString()));

        setLoginResult(loginIsSuccess, false, tyrLoginBean);
    }

    public void setLoginResult(boolean loginIsSuccess, final boolean isSwitchAccount, final TYRLoginBean tyrLoginBean) {
        // Success with a bean goes to server verification, success with a null bean reports
        // nothing to the game, and failure reports through loginFail.
        if (loginIsSuccess) {
            if (tyrLoginBean != null) {
                // The wait dialog is shown on mActivity and dismissed in both network callbacks.
                final ProgressDialog dialog = TYRUtils.showWaitDialog(mActivity, "登录中"); //加载中页面弹出
                String sID = tyrLoginBean.getsID();
                String token = tyrLoginBean.getToken();
                String rawJson = tyrLoginBean.getRawJson();
                // rawJson + "" sends the text "null" when the bean carries no raw JSON.
                TYRNetHandler.login(mActivity, sID, token, rawJson + "", new NetCB<TYRLoginNetBean>() {
                    @Override
                    public void onSuc(TYRLoginNetBean tyrLoginNetBean) {
                        dialog.dismiss();
                        //赋值
                        String relase_user_id = tyrLoginNetBean.getRelase_user_id();
                        String relase_token = tyrLoginNetBean.getRelase_token();

                        TYRL.e("invoke_setLoginResult is onSuc isSwitchAccount->" + isSwitchAccount + " p1_" + relase_user_id);
                        // isSwitchAccount decides which listener method receives the verified id
                        // and token.
                        if (isSwitchAccount) {
                            setSwitchAccount(relase_user_id, relase_token);
                        } else {
                            loginchange(relase_user_id, relase_token);
                        }

                        //用户名为空 绑定账号;用户名不为空 手机号为空 绑定手机号
                        String release_mobile = tyrLoginNetBean.getRelease_mobile();
                        String release_username = tyrLoginNetBean.getRelease_username();

                        // reportedRoleInfo later sends this stored TRCore.relase_token with every
                        // role upload.
                        TRCore.relase_token = tyrLoginNetBean.getRelase_token();

                        // The show times are seconds; e.g. usernameshowtime 3 schedules the bind
                        // prompt 3000 ms later, and 0 or less disables it.
                        int usernameshowtime = TRCore.usernameshowtime;
                        int mobileshowtime = TRCore.mobileshowtime;
                        // At most one prompt is scheduled: username binding when no username came
                        // back, otherwise phone binding when the account has a username but no
                        // mobile.
                        if (TextUtils.isEmpty(release_username)) {
                            if (usernameshowtime > 0) { //绑定用户
                                new Handler(Looper.getMainLooper()).postDelayed(new BindUserR(relase_token, mActivity), usernameshowtime * 1000);
                            }
                        } else {
                            //绑定了用户 是否绑定手机号
                            if (TextUtils.isEmpty(release_mobile)) {
                                if (mobileshowtime > 0) {
                                    //绑定手机号
                                    new Handler(Looper.getMainLooper()).postDelayed(new BindTelR(relase_token, mActivity), mobileshowtime * 1000);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFail(String msg, int code) {
                        // A failed account-switch login is only logged and toasted; only a normal
                        // login reports loginFail.
                        TYRL.e("invoke_setLoginResult is onFail " + isSwitchAccount + "   " + msg + "   " + code);
                        TYRT.show_e(mActivity, msg);
                        dialog.dismiss();
                        if (!isSwitchAccount) {
                            // e.g. msg "timeout" with code 500 becomes "r_ltimeout500".
                            loginFail("r_l" + msg + code);
                        }
                    }
                });
            }
        } else {
            //登录失败
            loginFail("渠道登录失败");
        }
    }

    //支付结果
    public void setPayResult(boolean payIsSuccess, TYRPayBean tyrPayBean) {
        // A success passes the bean unchanged, null included; a failure swaps a null bean for an
        // empty one. Nothing happens without a listener.
        TYRL.e("invoke_setPayResult " + payIsSuccess);
        if (mTYRSDKListener != null) {
            if (payIsSuccess) {
                mTYRSDKListener.onPayResult(TYRCode.CODE_PAY_SUCCESS, tyrPayBean);
            } else {
                if (tyrPayBean == null) {
                    tyrPayBean = new TYRPayBean();
                }
                mTYRSDKListener.onPayResult(TYRCode.CODE_PAY_FAIL, tyrPayBean);
            }
        }
    }

    /**
     * This and the lifecycle overrides below log the call and forward it to mIActivityListener
     * when one is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if (mIActivityListener != null) {
            mIActivityListener.onActivityResult(requestCode, resultCode, data, activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        Log.d(TAG, "onConfigurationChanged() called with: configuration = [" + newConfig + "]");
        if (mIActivityListener != null) {
            mIActivityListener.onConfigurationChanged(newConfig, activity);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed() called");
        if (mIActivityListener != null) {
            mIActivityListener.onBackPressed(activity);
        }
    }


    /**
     * Always returns true and works as if a back key had been pressed. When there is no listener,
     * or the listener's onKeyDown returns false, callBack.onGameExcit runs; a true return means
     * the listener took over exit. A null callBack throws once onGameExcit is reached.
     */
    public boolean onKeyDown(final Activity activity, final ITYRBackCallBack callBack) {
        if (mIActivityListener != null) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            if (!invokeExit(activity, KeyEvent.KEYCODE_BACK, event, callBack)) {
                callBack.onGameExcit();
            }
        } else {
            callBack.onGameExcit();
        }

        return true;
    }


    /**
     * Reads config again on every key event. Only a first back press (repeat count 0) is handled
     * and returns true; repeats and other keys return false and are left to the caller.
     */
    @Override
    public boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event, final ITYRBackCallBack callBack) {
        init_config(activity);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mIActivityListener != null) {
                if (!invokeExit(activity, keyCode, event, callBack)) {
                    callBack.onGameExcit();
                }
            } else {
                callBack.onGameExcit();
            }
            return true;
        }

        return false;
    }

    /**
     * Returns false without a listener, which both onKeyDown variants treat as letting the game
     * exit.
     */
    public boolean invokeExit(Activity activity, int keyCode, KeyEvent event, final ITYRBackCallBack callBack) {
        if (mIActivityListener != null) {
            return mIActivityListener.onKeyDown(activity, keyCode, event, callBack);
        }
        return false;
    }

    @Override
    public void onAttachedToWindow(Activity activity) {
        Log.d(TAG, "onAttachedToWindow() called");
        if (mIActivityListener != null) {
            mIActivityListener.onAttachedToWindow(activity);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        if (mIActivityListener != null) {
            mIActivityListener.onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, Activity activity) {
        Log.d(TAG, "onRestoreInstanceState() called with: savedInstanceState = [" + savedInstanceState + "]");
        if (mIActivityListener != null) {
            mIActivityListener.onRestoreInstanceState(savedInstanceState, activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, Activity activity) {
        Log.d(TAG, "onSaveInstanceState() called with: bundle = [" + outState + "]");
        if (mIActivityListener != null) {
            mIActivityListener.onSaveInstanceState(outState, activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause() called");
        if (mIActivityListener != null) {
            mIActivityListener.onPause(activity);
        }
    }


    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop() called");
        if (mIActivityListener != null) {
            mIActivityListener.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy() called");
        if (mIActivityListener != null) {
            mIActivityListener.onDestroy(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart() called");
        if (mIActivityListener != null) {
            mIActivityListener.onRestart(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity) {
        Log.d(TAG, "onNewIntent() called with: newIntent = [" + intent + "]");
        if (mIActivityListener != null) {
            mIActivityListener.onNewIntent(intent, activity);
        }
    }

    /**
     * Reads config again and calls CCCH request before forwarding, as onAppCreate does.
     */
    @Override
    public void onCreate(final Activity activity) {
        init_config(activity);

        CCCH.getCCCH().request();

        Log.d(TAG, "onCreate() called");
        if (mIActivityListener != null) {
            mIActivityListener.onCreate(activity);
        }
    }



    /**
     * onStart, and onResume below, also read config again before forwarding.
     */
    @Override
    public void onStart(Activity activity) {
        init_config(activity);

        Log.d(TAG, "onStart() called");
        if (mIActivityListener != null) {
            mIActivityListener.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        init_config(activity);

        Log.d(TAG, "onResume() called");
        if (mIActivityListener != null) {
            mIActivityListener.onResume(activity);
        }
    }


/// ///////////////////////api/////////////////////

    public void exit(Activity activity) {
        // Clears TRCore and finishes the given activity; no listener is notified.
        TRCore.clear();
        activity.finish();
    }


    /**
     * Validates before any network call; each failed check throws NullPointerException with a
     * message naming the problem.
     */
    public void reportedRoleInfo(TYRUploadInfo uploadInfo) {
        if (uploadInfo == null) {
            throw new NullPointerException("角色信息为 null");
        }

        //角色信息场景前置判断
        UserUploadType type = uploadInfo.getType();


        // A null type passes this check but then throws NullPointerException at the switch, since
        // switching on a null enum throws.
        if (type == UserUploadType.UNDEFINED) {
            throw new NullPointerException("角色信息场景未设置 UNDEFINED");
        }

        {
            // typeName only feeds the log line.
            String typeName = "";
            switch (type) {
                case EXIT:
                    typeName = "EXIT";
                    break;
                case OTHER:
                    typeName = "OTHER";
                    break;
                case FACTION:
                    typeName = "FACTION";
                    break;
                case UPGRADE:
                    typeName = "UPGRADE";
                    break;
                case UNDEFINED:
                    typeName = "UNDEFINED";
                    break;
                case CREATE_ROLE:
                    typeName = "CREATE_ROLE";
                    break;
                case JOIN_SERVER:
                    typeName = "JOIN_SERVER";
                    break;
            }
            Log.e(TAG, "reportedRoleInfo: "+ typeName + uploadInfo.toString() );
        }

        // roleid, rolename, rolelevel, zoneid and zonename must be non-empty; an empty string
        // throws just as null does.
        String roleid = uploadInfo.getRoleid();
        if (TextUtils.isEmpty(roleid)) {
            throw new NullPointerException("roleid 为 null");
        }

        String rolename = uploadInfo.getRolename();
        if (TextUtils.isEmpty(rolename)) {
            throw new NullPointerException("rolename 为 null");
        }


        String rolelevel = uploadInfo.getRolelevel();
        if (TextUtils.isEmpty(rolelevel)) {
            throw new NullPointerException("rolelevel 为 null");
        }

        String zoneid = uploadInfo.getZoneid();
        if (TextUtils.isEmpty(zoneid)) {
            throw new NullPointerException("zoneid 为 null");
        }

        String zonename = uploadInfo.getZonename();
        if (TextUtils.isEmpty(zonename)) {
            throw new NullPointerException("zonename 为 null");
        }

        // balance, vip, partyname and attach are optional and passed on as they are, null
        // included.
        String balance = uploadInfo.getBalance();

        String vip = uploadInfo.getVip();
        String partyname = uploadInfo.getPartyname(); // 帮派
        String attach = uploadInfo.getAttach();

        reportedRoleInfo(roleid, rolename, rolelevel, zoneid
            , zonename, balance , vip ,partyname, attach,  type );

    }
    /**
     * Uploads with the release token stored at login; on success the server's returned info goes
     * to the submit module through accountChange, and on failure it is only logged.
     */
    private void reportedRoleInfo(final String roleid, final String rolename,
                                 final String rolelevel, final String zoneid,
                                  final String zonename,
                                 final String balance, final String vip,
                                 final String partyname, final String attach,
                                 final UserUploadType type
                                 ) {
        Log.e("reportedRoleInfo", " " + "roleid = [" + roleid + "], rolename = [" + rolename + "], rolelevel = [" + rolelevel + "], zoneid = [" + zoneid + "], zonename = [" + zonename + "], balance = [" + balance + "], vip = [" + vip + "], partyname = [" + partyname + "], attach = [" + attach + "]");
        TYRNetHandler.uploadUserInfo(TRCore.relase_token, roleid, rolename, rolelevel, zoneid, zonename
            , balance, vip, partyname, attach, type,
            new NetCB<TYRUploadInfo>() {
            @Override
            public void onSuc(TYRUploadInfo tyrUploadInfo) {
                //成功
                accountChange(tyrUploadInfo);
                Log.e("", "上传角色信息 回调" + tyrUploadInfo.toString());
            }

            @Override
            public void onFail(String msg, int code) {
                Log.e("", "上传角色信息 失败" + msg);
            }
        });
    }

    //聊天
    public void uploadChatInfo(String roleid, String rolename, String typename, String content) {
        // Each argument is joined with "", so a null becomes the text "null"; nothing is returned
        // or reported to the caller.
        TYRNetHandler.uploadchatcontent(roleid +"", rolename + "", typename + "", content + "");
    }
}
