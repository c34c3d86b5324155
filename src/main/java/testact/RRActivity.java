/*
 * Test screen that drives TYRSDK by hand. onCreate makes a random role id, passes creation to the
 * SDK, and wires buttons for init, login, pay, role report and game logout. Init, login and pay
 * results come back only through the listener registered by the init button. Each lifecycle method
 * calls the matching SDK method before super. onKeyDown lets the SDK decide whether a key ends the
 * game, through a callback.
 */
package testact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fentato.sdk.R;
import com.fentato.sdk.TYRT;
import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.bean.TYRPayGameParams;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.ITYRBackCallBack;
import com.fentato.sdk.cb.TYRSDKListener;
import com.fentato.sdk.constan.TYRCode;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.core.TYRSDK;

import java.util.Random;

public class RRActivity extends Activity {
	/**
	 * Set once in onCreate and reused by the pay and role-report buttons, so both requests carry
	 * the same role.
	 */
	String 角色id;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rr);
        Random rand = new Random();

	    // nextInt(5000) gives 0 to 4999; a draw of 42 makes the id "tyrtest_42". Each new instance
	    // of the activity gets a new id.
	    int randNum = rand.nextInt(5000);
       角色id="tyrtest_"+randNum;
       Log.e("角色id", "角色id "+角色id);
     
        // Called before any button is wired, so the SDK has the activity before a click can reach
        // it.
        TYRSDK.getInstance().onCreate(this);
        
        
   	 
   	 /*在游戏内点击退出账号时调用，使玩家退出当前游戏账号
   	 */
   	 findViewById(R.id.game_logout).setOnClickListener(new View.OnClickListener() {
   		@Override
   	 public void  onClick(View view) {
   			 
   			 TYRSDK.getInstance().setGameLogOut(null);
   			 
   		}
	});
  
   	 findViewById(R.id.init).setOnClickListener(new View.OnClickListener() {
   		@Override
   		public void onClick(View v) {
   			 // A new listener is passed on every click of the init button, and it is the only
   			 // place this class shows login and pay results.
   			 TYRSDK.getInstance().TYRInit(RRActivity.this, new TYRSDKListener() {
 				
	 				@Override
	 				public void onSwitchAccount(TYRLoginBean data) {
	 				}
	 				
	 				 /**
	 				 * SDK初始化结果
	 				 */
	 				@Override
	 				public void onInitChange(int code, String msg) {
	 					 // Only the success code shows a toast; every other init code is dropped
	 					 // without feedback.
	 					 switch (code) {
	 					 
	 					 case TYRCode.CODE_INIT_SUCCESS:
		 					   TYRT.show(RRActivity.this, "初始化成功"+msg);
							 break;

						 
						default:
							break;
						}
	 					
	 				}
	 				/**
	 				 * 登录结果监听
	 				 */
	 				@Override
	 				public void onLoginChange(int code, TYRLoginBean data) {
	 					 // Success and failure both show the session id and token read from data.
	 					 switch (code) {
	 					 case TYRCode.CODE_LOGIN_SUCCESS:
	 						 //登录成功
	 						 
	 						 TYRT.show(RRActivity.this, "登录成功"+data.getsID()+"          "+data.getToken());
	 						 break;
	 						 
	 					case TYRCode.CODE_LOGIN_FAIL:
	 						 //登录失败
	 						TYRT.show(RRActivity.this, "登录失败"+data.getsID()+"          "+data.getToken());       
							 break;
	 					default:
	 						break;
	 					}
	 					
	 				}
	 				/**
	 				 * 支付结果监听
	 				 */
	 				@Override
	 				public void onPayResult(int code, TYRPayBean data) {
	 					 // payInfo stays empty when data is null, so the success toast then shows
	 					 // only its fixed text.
	 					 String payInfo="";
	 					if(data!=null){
	 						payInfo=data.getPayID()+"          "+data.getMoney();
	 					}
	 					 switch (code) {
	 					 case TYRCode.CODE_PAY_SUCCESS:
	 						 //支付成功支付ID和金额
		 					TYRT.show(RRActivity.this, "支付成功"+payInfo);
		 					
							 break;

						case TYRCode.CODE_PAY_FAIL:
								//支付失败
							  String msg=data.getMsg();
							  TYRT.show(RRActivity.this, "支付失败->"+msg);
							 break;
						case TYRCode.CODE_PAY_CANCEL:
								  //取消支付
							  TYRT.show(RRActivity.this, "支付取消");
							 break;
						case TYRCode.CODE_PAY_UNKNOWN:
							  TYRT.show(RRActivity.this, "未知错误");
							 break;
						default:
							break;
						}
	 					
	 				}

	 				@Override
	 				public void onLogout() {
	 					  //退出sdk
	 					TYRT.show(RRActivity.this, "退出");
	 				}
	 			 });
   		}
   	});

	 
   
   	 findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TYRSDK.getInstance().login();
		}
	});
   	 findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			EditText et=findViewById(R.id.money);
			String etstr=et.getText().toString().trim();
			int am=0;
			try {
				// parseInt throws on empty or non-numeric text such as "12.5". The catch leaves am
				// at 0, so the check below rejects it. Negative numbers such as "-5" pass through.
				am=Integer.parseInt(etstr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// A zero, empty or non-numeric amount stops here, before any order params are built.
			if(am==0){
				
				Toast.makeText(RRActivity.this, "金额不能为0", Toast.LENGTH_LONG).show();
				
				return;
			}
			// Every field except the role id and the typed amount is fixed, including the merchant
			// order number, so repeated payments send the same order number.
			TYRPayGameParams params=new TYRPayGameParams();
			
			params.setRoleid(""+角色id);
			params.setCporder_sn("4131656216565");
			params.setAmount(am);
			params.setProduct_name("宝石");
			params.setBuyNum(1);
			params.setCoinNum("100");
			params.setProduct_id("123");
			params.setProduct_des("购买物品的描述");
			
			params.setRoleLevel("2");
			params.setRolename("张三");
			
			params.setServerId("868645");
			params.setServerName("服务器一");
			
			params.setVip("2");

		TYRSDK.getInstance().pay(params);	
			
		}
	});
   	 findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reports a role-creation event for the same role id used in payments; all other
			// fields are fixed sample values.
			TYRUploadInfo info=new TYRUploadInfo();
			info.setType(UserUploadType.CREATE_ROLE );
			
			
			info.setRoleid(""+角色id);
			info.setRolename("李四");
			info.setRolelevel("12");
			
			info.setZoneid("123");
			info.setZonename("荒野行动");
			
			info.setBalance("1314");
			info.setVip("5");
			
			info.setPartyname("无帮派");
			
			info.setAttach("原始数据");
			
			TYRSDK.getInstance().reportedRoleInfo(info);
		}
	});
    }

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The SDK's return value is passed straight back as the key-handling result. The callback
		// picks the exit path: onGameExcit asks the player to confirm first, and onChannelExcit
		// exits at once.
		return TYRSDK.getInstance().onKeyDown(RRActivity.this, keyCode, event, new ITYRBackCallBack() {
		
				
				@Override
				public void onGameExcit() {
					AlertDialog.Builder builder = new AlertDialog.Builder(RRActivity.this);
					builder.setTitle("确定要退出吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
							 
							 // The SDK is told to exit before finish closes the activity; the same
							 // order is used in onChannelExcit.
							 TYRSDK.getInstance().exit(RRActivity.this);
							 finish();
							 
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				}
			

			@Override
			public void onChannelExcit() {
				TYRSDK.getInstance().exit(RRActivity.this);
				 finish();
				
			}

	
		});
		
	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
	 @Override
	 protected void onResume() {
	     // Like every lifecycle override below, the SDK is notified before the framework's own
	     // handling runs.
	     TYRSDK.getInstance().onResume(RRActivity.this);
	     super.onResume();
	     
	} 
	 @Override
	 protected void onPause() {
	     TYRSDK.getInstance().onPause(RRActivity.this);
	     super.onPause();
	     
	} 
	 @Override
	 protected void onStop() {
	     TYRSDK.getInstance().onStop(RRActivity.this);
	     super.onStop();
	} 
	 @Override
	 protected void onStart() {
	     TYRSDK.getInstance().onStart(RRActivity.this);
	     super.onStart();
	} 
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK takes the activity as its last argument here, after the result values, unlike
		// the lifecycle calls above.
		TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, RRActivity.this);
		super.onActivityResult(requestCode, resultCode, data); 
	  }
	 @Override
	 public void onNewIntent(Intent newIntent) {
		 TYRSDK.getInstance().onNewIntent(newIntent, RRActivity.this);
		 super.onNewIntent(newIntent);  
	 }
	 @Override
	 public void onDestroy() {
		 TYRSDK.getInstance().onDestroy(RRActivity.this);
		 super.onDestroy();  
	 }
	 @Override
	 public void onRestart() {
		 TYRSDK.getInstance().onRestart(RRActivity.this);
		 super.onRestart();  
	 }
	 
	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
		 TYRSDK.getInstance().onConfigurationChanged(newConfig, RRActivity.this);
		 super.onConfigurationChanged(newConfig);
	 }

}
