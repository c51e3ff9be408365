/*
 * Holds one user record as 48 private wrapper-typed fields, each with a getter and setter and no
 * other logic, so any caller may read or change any field in any order. An instance starts empty,
 * from an id alone, or from every value at once, and is then filled or read through the accessors.
 * No field is primitive, so each is null until set. Nothing here checks ranges, formats or
 * consistency between fields. The class implements Serializable, so every field takes part in
 * default Java serialization.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change will no
 * longer deserialize into the new class. equals and hashCode are not overridden, so two instances
 * with the same id compare unequal and usually fall into different hash buckets.
 */
public class Users implements Serializable {

	/**
	 * Boxed so that it can be null, as both short constructors leave most fields. Unboxing a null
	 * getter result into a primitive, such as long x = getId(), throws NullPointerException, and
	 * the same holds for every wrapper field below.
	 */
	private Long id;
	private String userId;
	private String userPassword;
	private String userNickname;
	private String userTitle;
	private Integer userGangId;
	private Long userExp;
	private Integer userLevel;
	private Long userBlood;
	private Integer userTreatment;
	private Long userSpirit;
	private Long userSilver;
	private Long userGold;
	private Long userUnderstanding;
	private Integer userCrit;
	private Integer luckyValue;
	/**
	 * Attack, defend, blood, sprite and agile each come as a pair: an Integer scale and a Long
	 * value. The two are stored independently, and nothing in this class combines them or links
	 * one to the other. Crit and treatment have only a scale field.
	 */
	private Integer attackBonusScale;
	private Long attackBonusValue;
	private Integer defendBonusScale;
	private Long defendBonusValue;
	private Integer bloodBonusScale;
	private Long bloodBonusValue;
	private Integer spriteBonusScale;
	private Long spriteBonusValue;
	private Integer agileBonusScale;
	private Long agileBonusValue;
	private Integer critBonusScale;
	private Integer treatmentBonusScale;
	/**
	 * The six equipment slots are plain Strings with no fixed format. They sit next to each other
	 * and share a type, so the full constructor cannot catch two of them passed in swapped order.
	 */
	private String userWeapon;
	private String userArmor;
	private String userHat;
	private String userAdorn;
	private String userShoe;
	private String userShield;
	private Integer userLogo;
	/**
	 * Kept as a String rather than a date type, so setting it parses or validates nothing. The
	 * same holds for propsExpBonusTime, and callers must agree on the format between them.
	 */
	private String loginTime;
	/**
	 * Integer with no allowed set of values defined here, so any int or null is accepted.
	 */
	private Integer userOnlineState;
	private Integer channelId;
	private Integer frameToPlay;
	private Long sysNoticeNumber;
	private Integer propsExpBonusScale;
	private String propsExpBonusTime;
	private Integer currentCity;
	/**
	 * coordinateX/Y and mapIndexX/Y are four separate Float values, and no relation between the
	 * two pairs is enforced. Float stores a value such as 12.5 exactly, but its 24-bit mantissa
	 * cannot represent every whole number above 16,777,216.
	 */
	private Float coordinateX;
	private Float coordinateY;
	private Float mapIndexX;
	private Float mapIndexY;
	private String imei;

	/**
	 * Leaves all 48 fields null, so every getter returns null until its setter has been called.
	 */
	public Users() {
	}

	/**
	 * Sets only id and leaves the other 47 fields null. Such an instance must not reach code that
	 * unboxes its stats.
	 */
	public Users(Long id) {
		this.id = id;
	}

	/**
	 * Parameters map one to one onto the fields in declaration order, 48 in all. Java checks only
	 * types, so same-typed neighbours compile silently when swapped: for example userSpirit,
	 * userSilver and userGold (all Long), the six equipment Strings, or the four trailing Floats.
	 * A one-position shift through the alternating Integer scale and Long value parameters is
	 * caught by the compiler, because an Integer argument does not convert to Long.
	 */
	public Users(Long id, String userId, String userPassword,
			String userNickname, String userTitle, Integer userGangId,
			Long userExp, Integer userLevel, Long userBlood,
			Integer userTreatment, Long userSpirit, Long userSilver,
			Long userGold, Long userUnderstanding, Integer userCrit,
			Integer luckyValue, Integer attackBonusScale,
			Long attackBonusValue, Integer defendBonusScale,
			Long defendBonusValue, Integer bloodBonusScale,
			Long bloodBonusValue, Integer spriteBonusScale,
			Long spriteBonusValue, Integer agileBonusScale,
			Long agileBonusValue, Integer critBonusScale,
			Integer treatmentBonusScale, String userWeapon, String userArmor,
			String userHat, String userAdorn, String userShoe,
			String userShield, Integer userLogo, String loginTime,
			Integer userOnlineState, Integer channelId, Integer frameToPlay,
			Long sysNoticeNumber, Integer propsExpBonusScale,
			String propsExpBonusTime, Integer currentCity, Float coordinateX,
			Float coordinateY, Float mapIndexX, Float mapIndexY,String imei) {
		// Each assignment stores the reference as given, with no null check or copy. String and
		// the wrapper types are immutable, so later caller code cannot alter these values through
		// the shared reference.
		this.id = id;
		this.userId = userId;
		this.userPassword = userPassword;
		this.userNickname = userNickname;
		this.userTitle = userTitle;
		this.userGangId = userGangId;
		this.userExp = userExp;
		this.userLevel = userLevel;
		this.userBlood = userBlood;
		this.userTreatment = userTreatment;
		this.userSpirit = userSpirit;
		this.userSilver = userSilver;
		this.userGold = userGold;
		this.userUnderstanding = userUnderstanding;
		this.userCrit = userCrit;
		this.luckyValue = luckyValue;
		this.attackBonusScale = attackBonusScale;
		this.attackBonusValue = attackBonusValue;
		this.defendBonusScale = defendBonusScale;
		this.defendBonusValue = defendBonusValue;
		this.bloodBonusScale = bloodBonusScale;
		this.bloodBonusValue = bloodBonusValue;
		this.spriteBonusScale = spriteBonusScale;
		this.spriteBonusValue = spriteBonusValue;
		this.agileBonusScale = agileBonusScale;
		this.agileBonusValue = agileBonusValue;
		this.critBonusScale = critBonusScale;
		this.treatmentBonusScale = treatmentBonusScale;
		this.userWeapon = userWeapon;
		this.userArmor = userArmor;
		this.userHat = userHat;
		this.userAdorn = userAdorn;
		this.userShoe = userShoe;
		this.userShield = userShield;
		this.userLogo = userLogo;
		this.loginTime = loginTime;
		this.userOnlineState = userOnlineState;
		this.channelId = channelId;
		this.frameToPlay = frameToPlay;
		this.sysNoticeNumber = sysNoticeNumber;
		this.propsExpBonusScale = propsExpBonusScale;
		this.propsExpBonusTime = propsExpBonusTime;
		this.currentCity = currentCity;
		this.coordinateX = coordinateX;
		this.coordinateY = coordinateY;
		this.mapIndexX = mapIndexX;
		this.mapIndexY = mapIndexY;
		// imei is assigned last, matching its place as the final parameter. A field added to the
		// class needs both a new parameter and an assignment here, or this constructor leaves it
		// null without any error.
		this.imei=imei;
	}

	/**
	 * Getters return the stored reference directly, which is null for any field never set. For
	 * example, new Users(7L).getUserLevel() returns null, and assigning that call to an int throws
	 * NullPointerException.
	 */
	public Long getId() {
		return this.id;
	}

	/**
	 * Setters accept any value, including null or negatives such as setUserGold(-5L), and replace
	 * the field at once. There is no synchronization, so when an instance is shared across threads
	 * these writes carry no visibility guarantee.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserPassword() {
		return this.userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserNickname() {
		return this.userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserTitle() {
		return this.userTitle;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	public Integer getUserGangId() {
		return this.userGangId;
	}

	public void setUserGangId(Integer userGangId) {
		this.userGangId = userGangId;
	}

	public Long getUserExp() {
		return this.userExp;
	}

	public void setUserExp(Long userExp) {
		this.userExp = userExp;
	}

	public Integer getUserLevel() {
		return this.userLevel;
	}

	public void setUserLevel(Integer userLevel) {
		this.userLevel = userLevel;
	}

	public Long getUserBlood() {
		return this.userBlood;
	}

	public void setUserBlood(Long userBlood) {
		this.userBlood = userBlood;
	}

	public Integer getUserTreatment() {
		return this.userTreatment;
	}

	public void setUserTreatment(Integer userTreatment) {
		this.userTreatment = userTreatment;
	}

	public Long getUserSpirit() {
		return this.userSpirit;
	}

	public void setUserSpirit(Long userSpirit) {
		this.userSpirit = userSpirit;
	}

	public Long getUserSilver() {
		return this.userSilver;
	}

	public void setUserSilver(Long userSilver) {
		this.userSilver = userSilver;
	}

	public Long getUserGold() {
		return this.userGold;
	}

	public void setUserGold(Long userGold) {
		this.userGold = userGold;
	}

	public Long getUserUnderstanding() {
		return this.userUnderstanding;
	}

	public void setUserUnderstanding(Long userUnderstanding) {
		this.userUnderstanding = userUnderstanding;
	}

	public Integer getUserCrit() {
		return this.userCrit;
	}

	public void setUserCrit(Integer userCrit) {
		this.userCrit = userCrit;
	}

	public Integer getLuckyValue() {
		return this.luckyValue;
	}

	public void setLuckyValue(Integer luckyValue) {
		this.luckyValue = luckyValue;
	}

	public Integer getAttackBonusScale() {
		return this.attackBonusScale;
	}

	public void setAttackBonusScale(Integer attackBonusScale) {
		this.attackBonusScale = attackBonusScale;
	}

	public Long getAttackBonusValue() {
		return this.attackBonusValue;
	}

	public void setAttackBonusValue(Long attackBonusValue) {
		this.attackBonusValue = attackBonusValue;
	}

	public Integer getDefendBonusScale() {
		return this.defendBonusScale;
	}

	public void setDefendBonusScale(Integer defendBonusScale) {
		this.defendBonusScale = defendBonusScale;
	}

	public Long getDefendBonusValue() {
		return this.defendBonusValue;
	}

	public void setDefendBonusValue(Long defendBonusValue) {
		this.defendBonusValue = defendBonusValue;
	}

	public Integer getBloodBonusScale() {
		return this.bloodBonusScale;
	}

	public void setBloodBonusScale(Integer bloodBonusScale) {
		this.bloodBonusScale = bloodBonusScale;
	}

	public Long getBloodBonusValue() {
		return this.bloodBonusValue;
	}

	public void setBloodBonusValue(Long bloodBonusValue) {
		this.bloodBonusValue = bloodBonusValue;
	}

	public Integer getSpriteBonusScale() {
		return this.spriteBonusScale;
	}

	public void setSpriteBonusScale(Integer spriteBonusScale) {
		this.spriteBonusScale = spriteBonusScale;
	}

	public Long getSpriteBonusValue() {
		return this.spriteBonusValue;
	}

	public void setSpriteBonusValue(Long spriteBonusValue) {
		this.spriteBonusValue = spriteBonusValue;
	}

	public Integer getAgileBonusScale() {
		return this.agileBonusScale;
	}

	public void setAgileBonusScale(Integer agileBonusScale) {
		this.agileBonusScale = agileBonusScale;
	}

	public Long getAgileBonusValue() {
		return this.agileBonusValue;
	}

	public void setAgileBonusValue(Long agileBonusValue) {
		this.agileBonusValue = agileBonusValue;
	}

	public Integer getCritBonusScale() {
		return this.critBonusScale;
	}

	public void setCritBonusScale(Integer critBonusScale) {
		this.critBonusScale = critBonusScale;
	}

	public Integer getTreatmentBonusScale() {
		return this.treatmentBonusScale;
	}

	public void setTreatmentBonusScale(Integer treatmentBonusScale) {
		this.treatmentBonusScale = treatmentBonusScale;
	}

	public String getUserWeapon() {
		return this.userWeapon;
	}

	public void setUserWeapon(String userWeapon) {
		this.userWeapon = userWeapon;
	}

	public String getUserArmor() {
		return this.userArmor;
	}

	public void setUserArmor(String userArmor) {
		this.userArmor = userArmor;
	}

	public String getUserHat() {
		return this.userHat;
	}

	public void setUserHat(String userHat) {
		this.userHat = userHat;
	}

	public String getUserAdorn() {
		return this.userAdorn;
	}

	public void setUserAdorn(String userAdorn) {
		this.userAdorn = userAdorn;
	}

	public String getUserShoe() {
		return this.userShoe;
	}

	public void setUserShoe(String userShoe) {
		this.userShoe = userShoe;
	}

	public String getUserShield() {
		return this.userShield;
	}

	public void setUserShield(String userShield) {
		this.userShield = userShield;
	}

	public Integer getUserLogo() {
		return this.userLogo;
	}

	public void setUserLogo(Integer userLogo) {
		this.userLogo = userLogo;
	}

	public String getLoginTime() {
		return this.loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public Integer getUserOnlineState() {
		return this.userOnlineState;
	}

	public void setUserOnlineState(Integer userOnlineState) {
		this.userOnlineState = userOnlineState;
	}

	public Integer getChannelId() {
		return this.channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public Integer getFrameToPlay() {
		return this.frameToPlay;
	}

	public void setFrameToPlay(Integer frameToPlay) {
		this.frameToPlay = frameToPlay;
	}

	public Long getSysNoticeNumber() {
		return this.sysNoticeNumber;
	}

	public void setSysNoticeNumber(Long sysNoticeNumber) {
		this.sysNoticeNumber = sysNoticeNumber;
	}

	public Integer getPropsExpBonusScale() {
		return this.propsExpBonusScale;
	}

	public void setPropsExpBonusScale(Integer propsExpBonusScale) {
		this.propsExpBonusScale = propsExpBonusScale;
	}

	public String getPropsExpBonusTime() {
		return this.propsExpBonusTime;
	}

	public void setPropsExpBonusTime(String propsExpBonusTime) {
		this.propsExpBonusTime = propsExpBonusTime;
	}

	public Integer getCurrentCity() {
		return this.currentCity;
	}

	public void setCurrentCity(Integer currentCity) {
		this.currentCity = currentCity;
	}

	public Float getCoordinateX() {
		return this.coordinateX;
	}

	public void setCoordinateX(Float coordinateX) {
		this.coordinateX = coordinateX;
	}

	public Float getCoordinateY() {
		return this.coordinateY;
	}

	public void setCoordinateY(Float coordinateY) {
		this.coordinateY = coordinateY;
	}

	public Float getMapIndexX() {
		return this.mapIndexX;
	}

	public void setMapIndexX(Float mapIndexX) {
		this.mapIndexX = mapIndexX;
	}

	public Float getMapIndexY() {
		return this.mapIndexY;
	}

	public void setMapIndexY(Float mapIndexY) {
		this.mapIndexY = mapIndexY;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

}
