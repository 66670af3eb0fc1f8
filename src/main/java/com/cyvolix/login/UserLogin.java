/*
 * Logs a user in or out through LoginModel, keeps the outcome in the shared mLoginInfo, persists
 * it through SpUtil and the "SharedName" preferences, and announces it. Each public login entry
 * point encodes the password, fills mLoginInfo and calls LoginModel with the single
 * mLoginListener. On success that listener copies the server's user id, session, class list and
 * intentions into mLoginInfo and storage, and may upload locally saved interests. It then sends a
 * broadcast plus an EventBus event. isLogined, ispaid and isLoginLast later read that persisted
 * data back without contacting the server.
 */
package com.cyvolix.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.cyvolix.UniteTools.Base64Utils;
import com.cyvolix.UniteTools.EncodeTools;
import com.cyvolix.UniteTools.RSAUtils;
import com.cyvolix.app.MainApplication;
import com.cyvolix.model.InterestModel;
import com.cyvolix.model.LoginModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.Logined;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.until.SpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserLogin
{
	public static final String TAG = "UserLogin";
	
	/**
	 * Inner class holding the state of the current login; every login path and the result listener
	 * mutate this one instance, and mLoginState starts as not logged in.
	 */
	public class LoginInfo
	{
		public static final int eLoginStateYES = 0;
		public static final int eLoginStateNO = 1;		
		public String mUserName;
		/**
		 * Always an already-encoded password: RSA plus Base64 for password login, or the Base64
		 * encoding of kDefaultPwd for code login.
		 */
		public String mPassWord;
		public int mLoginState = eLoginStateNO;
		public long mUserID;
		/**
		 * Built as "android-<name>-<device id>"; if the device id lookup throws, the previous
		 * value stays.
		 */
		public String mImei;
		public String mSessionID;
		public String mNetMsg="";
		public List<XClass> mClassList;
		/**
		 * Zero means not new; isNew reports true for any other value.
		 */
		public int mIsNew = 0;
	}
	
	public LoginInfo mLoginInfo;
	private LoginModel mLoginModel;
		
	/**
	 * Keys written through SpUtil after a successful login; logout removes most of them from
	 * "SharedName", and loginWithUserDefaults and isLoginLast read several back from "SharedName".
	 */
	public static final String kUserIDKey = "UserIDKey";
	public static final String kLoginStateKey = "LoginStateKey";
	public static final String kUserNameDefaultsKey = "UserNameDefaultsKey";
	public static final String kUserPwdDefaultsKey = "UserPwdDefaultsKey";
	public static final String kIsNewKey="IsNewKey";
	public static final String kClassListKey="ClassListKey";
	public static final String ISLOGINED="isLogined";
	public static final String SessionID="SessionID";
	public static final boolean YES = true;
	public static final boolean NO = false;
	
	/**
	 * Result codes of ispaid.
	 */
	public static final int kNoPaid = 0;
	public static final int kPaid = 1;
	public static final int kOuttime = 2;
	public static final int kNoLogined = 3;
	
	public static final int isDefaultLogin=1;
	public static final int normallogin=2;
	/**
	 * Base64 RSA public key that loginWithExpress uses to encrypt the plain password before
	 * sending it.
	 */
	static String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCq6GOTI04gvu8ckITXJJXQZhasFGh4bZ3JgOGHe6ouka1YgZd0PxmwusrVeQ/atzIUqpnY6F6cgfDoMujyEjqisOoKn9tdWnvFMV0U2VMzbqhtZFYSIyueDtszv8LQ06ELkvHcwxbMakoYQF7x94lIErPBDpztIRfpu+VFjh/FQIDAQAB";
	/**
	 * Its Base64 encoding is the password stored for code logins, which lets loginWithUserDefaults
	 * tell a saved code login from a password login.
	 */
	public static String kDefaultPwd="YOUR_DEFAULT_PASSWORD";
	public static String kDefaultICode="FFFFFF";
	
	private Context mContext;
	
	public UserLogin(Context context)
	{
		mLoginModel = new LoginModel(context);
		mLoginInfo = new LoginInfo();
		mContext = context;
	}
	
	/**
	 * //加密后再调登陆
	 * @param strName 
	 * @param strPwd
	 */
	public void loginWithExpress(String strName, String strPwd,final int isnotDefaultLogin)
	{
		try {
		// Uses the platform default charset; if encryption or encoding throws, the trace is
		// printed and no request or broadcast follows.
		byte[] data=strPwd.getBytes(); 
		 byte[] encodedData = RSAUtils.encryptByPublicKey(data, publicKey);
		String EPwd=Base64Utils.encode(encodedData);
		loginWithUserName(strName,EPwd,isnotDefaultLogin);	
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	/**
	 * 验证码登录
	 * @param phone
	 * @param icode
	 */
	public void icodeLoginWithExpress(String phone,String icode,final int isnotDefaultLogin)
	{
		// A code login sends the encoded default password, so the credentials saved on success can
		// later be recognised and replayed as a code login.
		loginWithICode(phone,icode,EncodeTools.EncodePwd2Base64(kDefaultPwd),isnotDefaultLogin);
	}
	/**登录
	 * 
	 * @param strName 用户名
	 * @param strPwd 已加密的密码
	 */
	@SuppressLint("UseValueOf")
	private void loginWithUserName(String strName, String strPwd ,final int isnotDefaultLogin)
	{		
		TelephonyManager tm =(TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		try{
			// getDeviceId can throw, so the IMEI is built inside the try and the login request
			// still goes out if it fails.
			mLoginInfo.mImei = "android" + "-" + strName + "-" + tm.getDeviceId();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		mLoginInfo.mUserName = new String(strName);
		mLoginInfo.mPassWord = new String(strPwd);//已经加密了
		// The result arrives asynchronously in mLoginListener.
		mLoginModel.LoginWithUserName(mLoginInfo,isnotDefaultLogin, mLoginListener);
	}
	
	public void loginWithUserDefaults(final int isnotDefaultLogin)
	{
		SharedPreferences setings = MainApplication.getInstance().getSharedPreferences("SharedName", 0);
		String strName = setings.getString(kUserNameDefaultsKey, "");
		String strPassword = setings.getString(kUserPwdDefaultsKey, "");

		// Both stored values must be non-empty; otherwise nothing is sent and no broadcast
		// follows.
		if ((strName.length() > 0) && (strPassword.length() > 0))
		{
			// Example: after a code login the stored password equals
			// EncodePwd2Base64(kDefaultPwd), so the replay goes through loginWithICode with
			// kDefaultICode instead of the real code. Any other stored string is sent unchanged,
			// without encrypting it again.
			if(strPassword.equals(EncodeTools.EncodePwd2Base64(kDefaultPwd)))
					{
				loginWithICode(strName,kDefaultICode,strPassword,isnotDefaultLogin);
					}
			else{
				loginWithUserName(strName, strPassword,isnotDefaultLogin);
			
			}
		}
		
	}
	@SuppressLint("MissingPermission")
	private void loginWithICode(String phone, String icode,String strPwd,final int isnotDefaultLogin) {
		TelephonyManager tm =(TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		try{
			mLoginInfo.mImei = "android" + "-" + phone + "-" + tm.getDeviceId();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		mLoginInfo.mUserName = new String(phone);
		mLoginInfo.mPassWord = new String(strPwd);
		// Same as loginWithUserName, except that LoginModel also receives the verification code.
		mLoginModel.LoginWithPhone(mLoginInfo, icode,isnotDefaultLogin, mLoginListener);		
	}

	/**
	 * Shared result handler for both login paths; it runs when LoginModel delivers a response.
	 */
	private XModel.XModelListener mLoginListener =  new XModel.XModelListener()
	{
		public void onFinish(Object obj)
		{
			Logined tobj = (Logined)obj;//logined为桥梁
			// For a null result nothing is updated and no broadcast is sent.
			if (tobj == null || !(obj instanceof Logined))
			{
				
			}else{
			
				boolean isResultRight = false;	
				// Only StateOk counts as success; any other status leaves the user id, session and
				// class list untouched.
				if (tobj != null && tobj.getStatus() == StatusDefine.StateOk)
				{
					isResultRight = true;
					mLoginInfo.mUserID = tobj.getUserid();
					mLoginInfo.mSessionID = tobj.getSessionid();
					mLoginInfo.mClassList = tobj.getClasses();
					mLoginInfo.mIsNew= tobj.getIsnew();
					
						// Server intentions are copied into Intention objects and saved under the
						// user id as a string; without any, an empty list is saved.
						List<Intention> listIntention = new ArrayList<Intention>();
						if(tobj.getUserinfo() != null){
							List<Logined.UserinfoBean.IntentionsBean> intentions = tobj.getUserinfo().getIntentions();
							if(intentions != null && intentions.size()>0){
								for (int i = 0; i < intentions.size(); i++) {
									Intention mIntention = new Intention();
									mIntention.setName(intentions.get(i).getName());
									mIntention.setIid(intentions.get(i).getIid());
									listIntention.add(mIntention);
								}
							}
						}
					//保存了服务器传来的自己的intentionList
					SpUtil.getInstance().saveUserList(mLoginInfo.mUserID+"", listIntention);
					//保存一次购买课程list
					SpUtil.getInstance().saveListXclass(kClassListKey, mLoginInfo.mClassList);
				}
				/**异常处理*/
				else
				{
					mLoginInfo.mLoginState = mLoginInfo.eLoginStateNO;
				}
				if(isResultRight)
				{
					// Credentials are saved only on success, which is what makes
					// loginWithUserDefaults possible later.
					SpUtil.getInstance().setStringValue(kUserNameDefaultsKey, mLoginInfo.mUserName);
					SpUtil.getInstance().setStringValue(kUserPwdDefaultsKey, mLoginInfo.mPassWord);
					SpUtil.getInstance().setIntValue(kLoginStateKey, mLoginInfo.mLoginState);
					SpUtil.getInstance().setLongValue(kUserIDKey, mLoginInfo.mUserID);
					SpUtil.getInstance().setIntValue(kIsNewKey, mLoginInfo.mIsNew);
					SpUtil.getInstance().setBooleanValue(ISLOGINED, true);
					SpUtil.getInstance().setStringValue(SessionID, mLoginInfo.mSessionID);
					mLoginInfo.mLoginState = mLoginInfo.eLoginStateYES;//已登录
					
					
					/*********保存服务器传来的爱好************/
					//先检测服务器有没爱好
					if(tobj != null && tobj.getUserinfo() != null){
						// With no intentions on the server, the interests cached under
						// "saveInterst" are uploaded; the upload callback clears that cache and
						// sets "isChosedAihao" whatever the outcome.
						if(tobj.getUserinfo().getIntentions() == null || tobj.getUserinfo().getIntentions().size() == 0){
							//服务器爱好为空，上传本地暂存的爱好
							SpUtil.getInstance().setBooleanValue("isuploadclearAihao", true);
							List<Intention> list = SpUtil.getInstance().getList("saveInterst");
							if(list != null && list.size()>0){
								InterestModel interestModel = new InterestModel(mContext);
								interestModel.setIntention(new XModel.XModelListener() {

									//拿不到结果，也不管
									@Override
									public void onFinish(Object obj) {
										SpUtil.getInstance().removeValue("saveInterst");
										SpUtil.getInstance().setBooleanValue("isChosedAihao", true);
									}
									
								},list);
							}
						}else{
							SpUtil.getInstance().setBooleanValue("isuploadclearAihao", false);
							SpUtil.getInstance().setBooleanValue("isChosedAihao", true);
						}
						
					}
				}
				else
				{
					mLoginInfo.mLoginState = mLoginInfo.eLoginStateNO;//未登录
				}
				if(tobj!=null)
				{
					// The server message is kept for failures too, so listeners can read the
					// reason.
					mLoginInfo.mNetMsg = tobj.getMsg();
				}
				// Sent for both success and failure, after all state has been stored.
				sendLoginFinishBroadcast();	
			
			}
		}
	};
	
	/**
	 * Asks LoginModel to log out; local data is cleared only on StateOk, but the interest-update
	 * event and logout broadcast always go out.
	 */
	public void logout()
	{
		
		mLoginModel.LogoutWithLoginInfo(mLoginInfo, new XModel.XModelListener()
		{
			public void onFinish(Object obj)
			{
				Logined tobj = (Logined)obj;
				boolean isResultRight = false;
				if (tobj != null && tobj.getStatus() == StatusDefine.StateOk)
				{
					isResultRight = true;
				}

				if(isResultRight)
				{
					mLoginInfo.mLoginState = mLoginInfo.eLoginStateNO;

					// This key matches the one saveUserList used at login: the user id as a
					// string.
					SpUtil.getInstance().removeValue(mLoginInfo.mUserID+"");//清除自己的intentionList

					SharedPreferences setings = MainApplication.getInstance().getSharedPreferences("SharedName", 0);
					SharedPreferences.Editor editor = setings.edit(); 
					editor.remove(kUserNameDefaultsKey);
					editor.remove(kUserPwdDefaultsKey);
					editor.remove(kIsNewKey);
					editor.remove(kUserIDKey);
					editor.remove(kLoginStateKey);
					editor.remove(kClassListKey);
					// commit writes synchronously, so the removals are done before the broadcast
					// below.
					editor.commit();
					SpUtil.getInstance().setBooleanValue(ISLOGINED, false);
					SpUtil.getInstance().removeValue(SessionID);
					SpUtil.getInstance().removeValue("recommend");
					SpUtil.getInstance().setBooleanValue("isChosedAihao", true);
				}
				EventBus.getDefault().post(new EventCenter<>(EventConstants.eventbus_updateInterest));
				
				sendLogoutFinishBroadcast();
			}
		
		});
	}
	
	public void sendSmsWithPhone(String phone, XModel.XModelListener l)
	{
		// Delegates directly; the caller's listener receives the result.
		mLoginModel.sendSmsWithPhone(phone,l);
	}
	
	private void sendLoginFinishBroadcast()
	{
        // Receivers registered for this action learn that a login attempt ended, and the EventBus
        // event asks class detail screens to refresh.
        Intent intnet = new Intent("com.cyvolix.BroadCastReceiver.LoginFinishBroadCast");
        MainApplication.getInstance().sendBroadcast(intnet);
        EventBus.getDefault().post(new EventCenter<>(EventConstants.refreshClassDetailData));
	}
	
	private void sendLogoutFinishBroadcast()
	{
        Intent intnet = new Intent("com.cyvolix.BroadCastReceiver.LogoutFinishBroadCast");
        MainApplication.getInstance().sendBroadcast(intnet);
	}
	
	public boolean isLogined()
	{
		
		
		// Reads only the persisted flag; mLoginInfo.mLoginState is not consulted.
		return SpUtil.getInstance().getBooleanValue(ISLOGINED);
		
	}
	/**
	 * 供外部调用,判断所购买课程是否过期
	 * @param id 该课程id
	 * @return 3为未登录，0为未付款，1为已付款，2为付款但是过期
	 */
	public int ispaid(int id)
	{
			if(!isLogined())
			{
				
				return kNoLogined;
			}else{

				// The class list saved at the last successful login; a newly bought class stays
				// unknown until the next login.
				List<XClass> listClass = SpUtil.getInstance().getListXclass(kClassListKey);
				if(listClass!= null )
				{
					Date CurDate = new Date(System.currentTimeMillis());
					// Milliseconds divided by 1000, compared with getEndtime as seconds. Example:
					// with endtime 1000, a current time of 1000 gives kPaid and 1001 gives
					// kOuttime.
					long currtime = CurDate.getTime()/1000;//单位秒
					for (int i = 0; i < listClass.size(); i++) {
						XClass tclass = listClass.get(i);
						// The first entry with a matching id decides the result.
						if(tclass!= null && tclass.getId() == id)
						{
							if(currtime <= tclass.getEndtime())
								{ return kPaid; }//1, 已付款
								else return kOuttime;//2已付款过期
						}
					}
				}
				// Also returned when no class list is stored or the id is absent.
				return kNoPaid;//0 未付款
				
			}
	}
	/**
	 * 返回上一次用户的登录状态.
	 * @return    数据保存在该应用环境的私有目录下的SharedName.xml中，下次打开app读取数据赋值给loginInfo
	 *    true 登录           false 未登录
	 */
	public boolean isLoginLast()
	{
		SharedPreferences setings = MainApplication.getInstance().getSharedPreferences("SharedName", 0);
		// Restores state into the UserLogin held by LoginManager, defaulting to not logged in, id
		// -1 and an empty name; the result still comes from that instance's ISLOGINED flag.
		LoginManager.getInstance().mUserLogin.mLoginInfo.mLoginState = setings.getInt(kLoginStateKey, mLoginInfo.eLoginStateNO);
		LoginManager.getInstance().mUserLogin.mLoginInfo.mUserID = setings.getLong(kUserIDKey, -1);
		LoginManager.getInstance().mUserLogin.mLoginInfo.mUserName = setings.getString(kUserNameDefaultsKey, "");
		return LoginManager.getInstance().mUserLogin.isLogined();		
	}
	public boolean isNew()
	{
		if(mLoginInfo.mIsNew == 0)
			return false;
		else
			return true;
	}

}
