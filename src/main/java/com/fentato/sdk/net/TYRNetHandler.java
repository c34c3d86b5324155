/*
 * Wraps each server call as a static method: it fills a HashMap of form fields, takes the endpoint
 * URL from the TYRURL getters it inherits, and hands both to NetCore.request with an anonymous
 * TYRNetCallBack. On success the callback takes the data string of the TYRResult, builds a bean
 * from it and passes that bean, or a Boolean read from it, to the caller's NetCB. On failure it
 * passes the TYRError message and code. init and login store values from the reply in TRCore
 * static fields, and createOrder reads TRCore.agent_id, so these calls share state through TRCore.
 */
package com.fentato.sdk.net;

import android.content.Context;

import com.fentato.sdk.TYRL;
import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.bean.TYRBindBean;
import com.fentato.sdk.bean.TYRInitNetBean;
import com.fentato.sdk.bean.TYRLoginNetBean;
import com.fentato.sdk.bean.TYRRLoginBean;
import com.fentato.sdk.bean.TYRRPayBean;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求总管理类
 */


public class TYRNetHandler extends TYRURL {

    /**
     * Runs TYRUtils.getAgentID and getagent_app_id on the context first, then passes the id
     * returned by getAgentID_固定取assets中的 to the private init, so that id, not the results of the
     * other two calls, goes with the request.
     */
    public static void init(Context context, String attach, final NetCB<TYRInitNetBean> cb) {
        TYRUtils.getAgentID(context);
        TYRUtils.getagent_app_id(context);
        String agentID_固定取assets中的 = TYRUtils.getAgentID_固定取assets中的(context);
        init(attach, agentID_固定取assets中的, cb);
    }

    /**
     * Sends only the attach field; the agent id goes as the extra third argument of
     * NetCore.request, and agent_id + "" turns a null id into the text "null".
     */
    private static void init(String attach, String agent_id, final NetCB<TYRInitNetBean> cb) {

        HashMap<String, String> map = new HashMap<>();
        map.put("attach", attach);
        NetCore.request(TYRURL.getInitUrl(), map, agent_id + "", new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRInitNetBean tyrInitNetBean = new TYRInitNetBean(data);
                // Copies the two show times from the reply into TRCore statics before the callback
                // runs, so code reacting to onSuc already sees them.
                TRCore.usernameshowtime=tyrInitNetBean.getUsernameshowtime();
                TRCore.mobileshowtime=tyrInitNetBean.getMobileshowtime();
                // cb may be null, in which case the reply is still parsed and stored but no one is
                // notified; every method here that takes a NetCB keeps this check in both
                // branches.
                if (cb != null) {
                    cb.onSuc(tyrInitNetBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });
    }


    /**
     * Runs TYRUtils.getAgentID on the context, then logs in with the agent's user id and token;
     * unlike init, this uses the NetCore.request overload without an agent id argument.
     */
    public static void login(Context context, String agent_user_id, String agent_token, String attach, final NetCB<TYRLoginNetBean> cb) {
        TYRUtils.getAgentID(context);
        login(agent_user_id, agent_token, attach, cb);
    }

    private static void login(String agent_user_id, String agent_token, String attach, final NetCB<TYRLoginNetBean> cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("agent_user_id", agent_user_id);
        map.put("agent_token", agent_token);
        map.put("attach", attach);
        NetCore.request(TYRURL.getLoginUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRLoginNetBean tyrLoginNetBean = new TYRLoginNetBean(data);
                // Stores the release token in TRCore.relase_token before notifying cb; the other
                // calls in this class take a release token as an argument rather than reading
                // TRCore.
                TRCore.relase_token = tyrLoginNetBean.getRelase_token();

                if (cb != null) {
                    cb.onSuc(tyrLoginNetBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });
    }
    /**
     * Passes the URL and the caller's TYRNetCallBack straight to NetCore.requestcdn, so no bean is
     * built, no TRCore state is touched and the caller handles the raw result.
     */
    public static void doCDN(String url, TYRNetCallBack tyrNetCallBack) {
        NetCore.requestcdn(url, tyrNetCallBack);
    }

    public static void releaselogin(String username, String password, final NetCB<TYRRLoginBean> cb){
        HashMap<String, String> map = new HashMap<>();
        // The + "" concatenation sends a null username or password as the text "null" instead of
        // leaving the field out; the methods below build their fields the same way.
        map.put("username",username+"");
        map.put("password",password+"");
        NetCore.request(TYRURL.getReleaseLoginUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRRLoginBean tyrrLoginBean = new TYRRLoginBean(data);
                if (cb != null) {
                    cb.onSuc(tyrrLoginBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });
    }

    /**
     * Takes no callback, so both outcomes only reach the TYRL.e log; the release_token field is
     * always sent as an empty string.
     */
    public static void uploadchatcontent( String roleid,String rolename,String typename,String content){
        HashMap<String, String> map = new HashMap<>();
        map.put("release_token", "");
        map.put("roleid", roleid+"");
        map.put("rolename",rolename+"");
        map.put("typename",typename+"");
        map.put("content",content+"");
        NetCore.request(TYRURL.getUploadChatUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                // If data is not a JSON object or has no integer msg_id, the JSONException is
                // caught and nothing is logged for the success.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int msg_id = jsonObject.getInt("msg_id");
                    TYRL.e("上传聊天信息","信息上传成功 "+msg_id);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                TYRL.e("上传聊天信息","信息上传失败");
            }
        });
        }

    /**
     * bindUser, sendCode and bindPhone all parse the reply into TYRBindBean and hand only its
     * isSuc() value to cb, so a reply that reaches onSucces can still give cb false.
     */
    public static void bindUser(String release_token,String username,String password,final NetCB<Boolean>cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("release_token",release_token+"");
        map.put("username",username+"");
        map.put("password",password+"");
        NetCore.request(TYRURL.getBindUserUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRBindBean tyrBindBean = new TYRBindBean(data);
                if (cb != null) {
                    cb.onSuc(tyrBindBean.isSuc());
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });
    }
    /**
     * Reply handling matches bindUser: cb receives the TYRBindBean isSuc() flag, or the error
     * message and code on failure.
     */
    public static void sendCode(String release_token,String mobile,final NetCB<Boolean>cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("release_token",release_token+"");
        map.put("mobile",mobile+"");
        NetCore.request(TYRURL.getSendCodeUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRBindBean tyrBindBean = new TYRBindBean(data);
                if (cb != null) {
                    cb.onSuc(tyrBindBean.isSuc());
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });
    }
    /**
     * Sends mobile, code and password along with the release token; the reply is reduced to
     * TYRBindBean.isSuc() as in bindUser.
     */
    public static void bindPhone(String release_token,String mobile,String code,String password,final NetCB<Boolean>cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("release_token",release_token+"");
        map.put("mobile",mobile+"");
        map.put("code",code+"");
        map.put("password",password+"");
        NetCore.request(TYRURL.getBindMobileUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRBindBean tyrBindBean = new TYRBindBean(data);
                if (cb != null) {
                    cb.onSuc(tyrBindBean.isSuc());
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });
    }
    /**
     * Sends eleven form fields; every argument, null included, is turned into a string, and type
     * is sent as its string form under the key userinfotype.
     */
    public static void uploadUserInfo(String release_token,String roleid,String rolename,String rolelevel,
                                      String zoneid,String zonename,String balance,String vip,String partyname,
                                      String attach,UserUploadType type,
                                      final NetCB<TYRUploadInfo>cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("release_token",release_token+"");
        map.put("roleid",roleid+"");
        map.put("rolename",rolename+"");
        map.put("rolelevel",rolelevel+"");
        map.put("zoneid",zoneid+"");
        map.put("zonename",zonename+"");
        map.put("balance",balance+"");
        map.put("vip",vip+"");
        map.put("partyname",partyname+"");
        map.put("userinfotype",type+"");
        map.put("attach",attach+"");
        NetCore.request(TYRURL.getUpdateUserInfoUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRUploadInfo tyrUploadInfo = new TYRUploadInfo(data);
                if (cb != null) {
                    cb.onSuc(tyrUploadInfo);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });
    }

    /**
     * Builds the order from the arguments plus TRCore.agent_id, which is read at the moment this
     * method runs, so it sends whatever TRCore holds then, in its string form.
     */
    public static void createOrder(String roleid,String cporder_sn,String amount,String product_name,String attach,String paytype,
                                final NetCB<TYRRPayBean>cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("roleid",roleid+"");
        map.put("cporder_sn",cporder_sn+"");
        map.put("amount",amount+"");
        map.put("product_name",product_name+"");
        map.put("attach",attach+"");
        map.put("paytype",paytype+"");
        map.put("agent_id",TRCore.agent_id+"");
        NetCore.request(TYRURL.getCreateOrderUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSucces(TYRResult tyrResult) {
                String data = tyrResult.getData();
                // The TYRRPayBean built from the reply data goes to cb unchanged.
                TYRRPayBean tyrrPayBean = new TYRRPayBean(data);
                if (cb != null) {
                    cb.onSuc(tyrrPayBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }
        });

    }
}
