package cn.zenbeno.android.common.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * Path helpers for joining path segments and creating directories.
 */
public class PathUtils {
	public static final String TAG = "PathUtils";

	/**
	 * 拼接两段路径，保证中间只有一个"/"
	 * @param path basePath
	 * @param other path
	 * @return 拼接后的路径
	 */
	public static String appendingPathComponent( String path ,String other ){
		String newpath = "";
	
		// Only one separator is trimmed. "/a//" + "//b" keeps the doubled slashes. A null path or
		// other throws.
		if(path.endsWith("/"))
		{
			if(other.startsWith("/"))
			{//e.g. $("/mnt/sdcard/" + "/healthapp")
				newpath = path +other.substring(1);
			}
			else
			{//e.g. $("/mnt/sdcard/" +"healthapp")
				newpath = path +other;
			}
		}
		else
		{
			if(other.startsWith("/"))
			{//e.g. $("/mnt/sdcard" +"/healthapp")
				newpath = path +other;
			}
			else
			{//e.g. $("/mnt/sdcard" + "healthapp")
				newpath = path +"/"+other;
			}
		}
		return newpath;
	}
	
	/**
	 * 创建给定路径（含所有父目录）
	 * @param newpath 路径名
	 * @param context 用于提示错误，可为null
	 * @return 路径存在或创建成功返回true
	 */
	public static boolean makePath( String newpath,Context context )
	{

		boolean ret = true;
		
        File file = new File(newpath); 
        
        // This returns true whenever something already exists at newpath, even if it is not a
        // directory.
        if (  !file.exists())
        {
        	boolean issucc = file.mkdirs();
        	
            if (issucc)
            {
            	Log.d(TAG, "create path ok.");
            	ret = true;
            }
            else
            {
            	// Toast.makeText needs a Looper thread, so pass a context only when calling from
            	// the UI thread.
            	if( null != context)
            	{
            		String error = "没有SD卡读写权限，请在设置中打开。";
                	Toast.makeText(context, error, Toast.LENGTH_SHORT ).show();
            	}
            	ret = false;
            }
        }        
		return ret;    
	}
}
