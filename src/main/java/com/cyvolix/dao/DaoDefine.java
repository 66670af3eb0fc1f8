/*
 * Defines table and column names for the SQLite cache database and builds CREATE TABLE IF NOT
 * EXISTS statements from them by string concatenation. Each table gets an autoincrement integer
 * primary key, named ID in most tables and _id in the search-history and purchase tables. Query
 * code must use these same constants to stay in step with the schemas.
 */
package com.cyvolix.dao;

public class DaoDefine {
	
	//数据表名称
	public static final String DB_RESOURCES="RESOURCES";
	//数据表 URL字段
	public static final String FIELD_URL="URL";
	//数据表 PATH字段
	public static final String FIELD_PATH="PATH";
	//数据表 创建日期字段
	public static final String FIELD_DATE="USEDATE";
	//创建表SQL语句
	public static final String ResourcesTableCreate="CREATE TABLE IF NOT EXISTS "+DB_RESOURCES+
			" (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+FIELD_URL+" TEXT, "
			+FIELD_PATH+" TEXT, "
			+FIELD_DATE+" TIMESTAMP)";

	
	/**
	 * IF NOT EXISTS lets onCreate and the upgrade step run these statements without failing on a
	 * table that already exists. TIMESTAMP has numeric affinity in SQLite, so the column stores
	 * whatever value the insert supplies.
	 */
	public static final String DB_HISTORY="HISTORY";
	//数据表 课程ID
	public static final String CLASS_ID="CLASSID";
	//数据表 课程对象
	public static final String CLASS_OBJ="CLASSOBJ";
	//数据表 播放时间
	public static final String PLAY_TIME="PLAYTIME";
	//创建播放历史表SQL语句
	public static final String HistoryTableCreate="CREATE TABLE IF NOT EXISTS "+DB_HISTORY+
			" (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+CLASS_ID+" INTEGER, "
			+CLASS_OBJ+" TEXT, "
			+PLAY_TIME+" TIMESTAMP)";

	//文件下载数据库表
	public static final String DB_MFILEDOWNLOAD="MFILEDOWNLOAD";
	/**
	 * The download table keeps class and course ids and the state as INTEGER, and the URL, title
	 * and local path as TEXT.
	 */
	public static final String MFILE_CLASS_ID="MClassID";
	public static final String MFILE_COURSE_ID="MCourseID";
	public static final String MFILE_URL="MUrl";
	public static final String MFILE_TITLE="MTitle";
	public static final String MFILE_PATH="MLocalPath";
	public static final String MFILE_DATE="MUseDate";
	public static final String MFILE_STATE="MState";
	//创建下载表SQL语句
	public static final String FileDownloadTableCreate="CREATE TABLE IF NOT EXISTS "+DB_MFILEDOWNLOAD+" (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+MFILE_CLASS_ID+" INTEGER, "
			+MFILE_COURSE_ID+" INTEGER, "
			+MFILE_URL+" TEXT, "
			+MFILE_TITLE+" TEXT, "
			+MFILE_PATH+" TEXT, "
			+MFILE_DATE+" TIMESTAMP, "
			+MFILE_STATE+" INTEGER)";

	/**
	 * 网络任务数据表名称
	 */
	public static final String NetTaskTable="NetTask";
	/**
	 * 任务名称
	 */
	public static final String TaskName="TaskName";
	/**
	 * 任务对象
	 */
	public static final String TaskData="TaskData";
	/**
	 * 创建时间
	 */
	public static final String CreateTime="CreateTime";
	//创建网络任务数据表SQL语句
	public static final String NetTaskTableCreate="CREATE TABLE IF NOT EXISTS "+NetTaskTable+
			" (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+TaskName+" TEXT, "
			+TaskData+" TEXT, "
			+CreateTime+" TIMESTAMP)";

	/**
	 * JSON缓存表
	 */
	public static final String ModelJsonData="ModelJsonData";
	/**
	 * 缓存的数据源名称
	 */
	public static final String ModeName="ModeName";
	/**
	 * 缓存的Json数据
	 */
	public static final String ModeData="ModeData";
	//创建JSON缓存表SQL语句
	public static final String JsonDataTableCreate="CREATE TABLE IF NOT EXISTS "+ModelJsonData+
			" (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ModeName+" TEXT, "
			+ModeData+" TEXT)";

	/**
	 * 保存搜索记录表 查询添加
	 */
	//数据表名
	public static final String searchhistorytablename="searchhistory";
	//搜索表字段
	public static final class searchhistoryColumns{
		/**
		 * The search-history table stores this single text column alongside its _id key.
		 */
		public static final String name="name";
	}
	//创建搜索记录表
	public static final String searchhistory="create table  if  not exists "+searchhistorytablename+" ("
			+searchhistoryColumns.name+" text"+", _id INTEGER PRIMARY KEY AUTOINCREMENT)";

	//数据表名
	public static final String isBuiedTablename="isBuiedTable";
	/**
	 * The purchase table's create statement declares only the content text column and _id.
	 */
	public static final String content="content";
	public static final String isBuied="isBuied";
	//购买章节 查询添加
	//创建购买章节号
	public static final String isBuiedTable="CREATE TABLE IF NOT EXISTS "+isBuiedTablename+"  ("
			+content+" text"+",_id INTEGER PRIMARY KEY AUTOINCREMENT)";

}
