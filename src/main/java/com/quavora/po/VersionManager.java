package com.quavora.po;

import java.io.Serializable;

/**
 * 版本更新实体类
 * 
 *         包含版本信息 、平台 、 描述信息 ，下载地址 更新等级
 * 
 */
public class VersionManager implements Serializable {
	/**
	 * 数据库记录ID（主键）
	 */
	private Long id;
	
	/**
	 * All fields are Strings or wrappers and may be null. The class never checks them.
	 */
	private String version;
	private String description;
	/**
	 * Boxed Integer, so code that compares update levels must handle null before unboxing.
	 */
	private Integer updateLevel;
	private String apkUrl;
	private String imageZipCode;
	private String imageZipUrl;
	private String platformNumber;
	/**
	 * 构造函数
	 */
	public VersionManager() {
	}

	/**
	 * 构造函数
	 */
	public VersionManager(String version, String description, Integer updateLevel,
			String apkUrl, String imageZipCode, String imageZipUrl,
			String platformNumber) {
		this.version = version;
		this.description = description;
		this.updateLevel = updateLevel;
		this.apkUrl = apkUrl;
		this.imageZipCode = imageZipCode;
		this.imageZipUrl = imageZipUrl;
		this.platformNumber = platformNumber;
	}

	/**
	 * 获取数据库ID
	 * @return 数据库ID
	 */
	public Long getId() {
		return this.id;
	}
	
	/**
	 * 设置数据库记录ID（主键）
	 * @param id 值
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	
	/**
	 * 获取版本号
	 * @return
	 */
	public String getVersion() {
		return this.version;
	}
	
	/**
	 * 设置版本号
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}


	/**
	 * 获取新功能描述信息
	 * @return
	 */
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * 设置新功能描述信息
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * 获取app更新级别
	 * @return
	 */
	public Integer getUpdateLevel() {
		return this.updateLevel;
	}
	
	/**
	 * 设置app更新级别
	 * @param updateLevel
	 */
	public void setUpdateLevel(Integer updateLevel) {
		this.updateLevel = updateLevel;
	}

	/**
	 * 获取更新包下载地址
	 * @return
	 */
	public String getApkUrl() {
		return this.apkUrl;
	}
	/**
	 * 设置更新包下载地址
	 * @param apkUrl
	 */
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	

	/**
	 * 获取图片压缩包编码
	 * @return
	 */
	public String getImageZipCode() {
		return this.imageZipCode;
	}
	
	/**
	 * 设置图片压缩包编码
	 * @param imageZipCode
	 */
	public void setImageZipCode(String imageZipCode) {
		this.imageZipCode = imageZipCode;
	}
	

	/**
	 * 获取图片压缩包下载地址
	 * @return
	 */
	public String getImageZipUrl() {
		return this.imageZipUrl;
	}
	/**
	 * 设置图片压缩包下载地址
	 * @param imageZipUrl
	 */
	public void setImageZipUrl(String imageZipUrl) {
		this.imageZipUrl = imageZipUrl;
	}
	/**
	 * 返回版本所属平台信息号
	 * @return 平台号
	 */
	public String getPlatformNumber() {
		return this.platformNumber;
	}
	
	/**
	 * 添加版本所属平台信息号
	 * @param platformNumber 平台号
	 */
	public void setPlatformNumber(String platformNumber) {
		this.platformNumber = platformNumber;
	}
}
