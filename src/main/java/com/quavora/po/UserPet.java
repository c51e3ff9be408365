/*
 * Holds one player's pet as a serializable bean: identity and owner, level and experience, base
 * combat stats, a scale and a flat value for several stat bonuses, six equipment slots, an
 * animation frame, a fight state and a position. No method derives anything from these fields.
 * Base stats and bonuses are stored side by side, and nothing here combines them. Instances come
 * either from the empty constructor plus setters, or from the thirty-six-argument constructor,
 * which sets every field except pkid.
 */
package com.quavora.po;

import java.io.Serializable;

//玩家宠物
public class UserPet implements Serializable{

	/**
	 * There are two identifiers. pkid is a Long that no constructor sets, and id is a String
	 * passed to the full constructor; the two are never compared or kept in step here.
	 */
	private Long pkid;
	
	private String id;
	private String userId;//玩家id
	
	private Integer petNumber;
	private String petNickname;//昵称
	
	/**
	 * Experience is a Long, while the three level fields are Integer. Nothing here raises petLevel
	 * when petExp grows, so a caller changing one must update the other itself.
	 */
	private Long petExp;
	private Integer adoptLevel;//领养等级
	private Integer advancedLevel;//进阶等级
	private Integer petLevel;//等级
	
	/**
	 * Base stats use Long for blood, spirit, agile and crit, and Integer for treatment and
	 * talents. All of them are boxed, so on a pet from the empty constructor, unboxing any of them
	 * throws a NullPointerException until it is set.
	 */
	private Long petBlood;// 生命
	private Long petSpirit;// 精神
	private Long petAgile;// 敏捷
	private Integer petTreatment;// 治疗比率
	private Long petCrit;// 暴击
	private Integer petTalents;// 天资
	
	/**
	 * Attack, defend, blood, sprite and agile each have a pair: an Integer scale and a Long flat
	 * value. This class stores both without combining them, so no formula or order of applying
	 * them is fixed here.
	 */
	private Integer attackBonusScale;// 攻击加成比率
	private Long attackBonusValue;// 攻击加成数值
	
	private Integer defendBonusScale;// 防御加成比率
	private Long defendBonusValue;// 防御加成数值
	
	private Integer bloodBonusScale;// 生命加成比率
	private Long bloodBonusValue;// 生命加成数值
	
	/**
	 * The sprite pair carries the same spirit label as petSpirit, so it is the bonus belonging to
	 * that stat despite the different name.
	 */
	private Integer spriteBonusScale;// 精神加成比率
	private Long spriteBonusValue;// 精神加成数值
	
	private Integer agileBonusScale;// 敏捷加成比率
	private Long agileBonusValue;// 敏捷加成数值
	
	/**
	 * Crit and treatment have only a scale and no flat value, unlike the five pairs above.
	 */
	private Integer critBonusScale;// 暴击加成比率
	
	private Integer treatmentBonusScale;// 治疗加成比率
	
	/**
	 * Six equipment slots, each a String. Nothing here checks that an item fits its slot or sits
	 * in only one slot.
	 */
	private String petWeapon;//装备 武器
	private String petArmor;//装备 护甲

	private String petHat;//装备 帽子
	private String petAdorn;//装备 饰品
	private String petShoe;//装备 鞋

	private String petShield;//装备 盾牌
	
	/**
	 * The setter does not enforce the 0 to 4 range, so any Integer or null can reach code that
	 * reads this field.
	 */
	private Integer frameToPlay;//宠物播放第几帧 0 静止 取值为 1-4
	/**
	 * Stored as an Integer 0 or 1 rather than a boolean, and left unchecked. Nothing here limits
	 * how many of a player's pets are set to 1.
	 */
	private Integer fightState;//宠物是否出战状态 0 未出战 1 出战
	
	/**
	 * Boxed Float coordinates that stay null until set, independent of the frame and fight fields.
	 */
	private Float coordinateX;//坐标x
	private Float coordinateY;//坐标y
	
	public UserPet() {

	}

	/**
	 * Parameters run in field declaration order from id to coordinateY. With long runs of adjacent
	 * Integer, Long and String parameters, a shifted argument can still compile; swapping
	 * attackBonusScale and defendBonusScale is one example.
	 */
	public UserPet(String id, String userId, Integer petNumber, String petNickname, Long petExp, Integer adoptLevel,
			Integer advancedLevel, Integer petLevel, Long petBlood, Long petSpirit, Long petAgile, Integer petTreatment,
			Long petCrit, Integer petTalents, Integer attackBonusScale, Long attackBonusValue, Integer defendBonusScale,
			Long defendBonusValue, Integer bloodBonusScale, Long bloodBonusValue, Integer spriteBonusScale,
			Long spriteBonusValue, Integer agileBonusScale, Long agileBonusValue, Integer critBonusScale,
			Integer treatmentBonusScale, String petWeapon, String petArmor, String petHat, String petAdorn,
			String petShoe, String petShield, Integer frameToPlay, Integer fightState, Float coordinateX,
			Float coordinateY) {
		
		this.id = id;
		this.userId = userId;
		this.petNumber = petNumber;
		this.petNickname = petNickname;
		this.petExp = petExp;
		this.adoptLevel = adoptLevel;
		this.advancedLevel = advancedLevel;
		this.petLevel = petLevel;
		this.petBlood = petBlood;
		this.petSpirit = petSpirit;
		this.petAgile = petAgile;
		this.petTreatment = petTreatment;
		this.petCrit = petCrit;
		this.petTalents = petTalents;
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
		this.petWeapon = petWeapon;
		this.petArmor = petArmor;
		this.petHat = petHat;
		this.petAdorn = petAdorn;
		this.petShoe = petShoe;
		this.petShield = petShield;
		this.frameToPlay = frameToPlay;
		this.fightState = fightState;
		this.coordinateX = coordinateX;
		this.coordinateY = coordinateY;
	}

	public Long getPkid() {
		return pkid;
	}

	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getPetNumber() {
		return petNumber;
	}

	public void setPetNumber(Integer petNumber) {
		this.petNumber = petNumber;
	}

	public String getPetNickname() {
		return petNickname;
	}

	public void setPetNickname(String petNickname) {
		this.petNickname = petNickname;
	}

	public Long getPetExp() {
		return petExp;
	}

	public void setPetExp(Long petExp) {
		this.petExp = petExp;
	}

	public Integer getAdoptLevel() {
		return adoptLevel;
	}

	public void setAdoptLevel(Integer adoptLevel) {
		this.adoptLevel = adoptLevel;
	}

	public Integer getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(Integer advancedLevel) {
		this.advancedLevel = advancedLevel;
	}

	public Integer getPetLevel() {
		return petLevel;
	}

	public void setPetLevel(Integer petLevel) {
		this.petLevel = petLevel;
	}

	public Long getPetBlood() {
		return petBlood;
	}

	public void setPetBlood(Long petBlood) {
		this.petBlood = petBlood;
	}

	public Long getPetSpirit() {
		return petSpirit;
	}

	public void setPetSpirit(Long petSpirit) {
		this.petSpirit = petSpirit;
	}

	public Long getPetAgile() {
		return petAgile;
	}

	public void setPetAgile(Long petAgile) {
		this.petAgile = petAgile;
	}

	public Integer getPetTreatment() {
		return petTreatment;
	}

	public void setPetTreatment(Integer petTreatment) {
		this.petTreatment = petTreatment;
	}

	public Long getPetCrit() {
		return petCrit;
	}

	public void setPetCrit(Long petCrit) {
		this.petCrit = petCrit;
	}

	public Integer getPetTalents() {
		return petTalents;
	}

	public void setPetTalents(Integer petTalents) {
		this.petTalents = petTalents;
	}

	public Integer getAttackBonusScale() {
		return attackBonusScale;
	}

	public void setAttackBonusScale(Integer attackBonusScale) {
		this.attackBonusScale = attackBonusScale;
	}

	public Long getAttackBonusValue() {
		return attackBonusValue;
	}

	public void setAttackBonusValue(Long attackBonusValue) {
		this.attackBonusValue = attackBonusValue;
	}

	public Integer getDefendBonusScale() {
		return defendBonusScale;
	}

	public void setDefendBonusScale(Integer defendBonusScale) {
		this.defendBonusScale = defendBonusScale;
	}

	public Long getDefendBonusValue() {
		return defendBonusValue;
	}

	public void setDefendBonusValue(Long defendBonusValue) {
		this.defendBonusValue = defendBonusValue;
	}

	public Integer getBloodBonusScale() {
		return bloodBonusScale;
	}

	public void setBloodBonusScale(Integer bloodBonusScale) {
		this.bloodBonusScale = bloodBonusScale;
	}

	public Long getBloodBonusValue() {
		return bloodBonusValue;
	}

	public void setBloodBonusValue(Long bloodBonusValue) {
		this.bloodBonusValue = bloodBonusValue;
	}

	public Integer getSpriteBonusScale() {
		return spriteBonusScale;
	}

	public void setSpriteBonusScale(Integer spriteBonusScale) {
		this.spriteBonusScale = spriteBonusScale;
	}

	public Long getSpriteBonusValue() {
		return spriteBonusValue;
	}

	public void setSpriteBonusValue(Long spriteBonusValue) {
		this.spriteBonusValue = spriteBonusValue;
	}

	public Integer getAgileBonusScale() {
		return agileBonusScale;
	}

	public void setAgileBonusScale(Integer agileBonusScale) {
		this.agileBonusScale = agileBonusScale;
	}

	public Long getAgileBonusValue() {
		return agileBonusValue;
	}

	public void setAgileBonusValue(Long agileBonusValue) {
		this.agileBonusValue = agileBonusValue;
	}

	public Integer getCritBonusScale() {
		return critBonusScale;
	}

	public void setCritBonusScale(Integer critBonusScale) {
		this.critBonusScale = critBonusScale;
	}

	public Integer getTreatmentBonusScale() {
		return treatmentBonusScale;
	}

	public void setTreatmentBonusScale(Integer treatmentBonusScale) {
		this.treatmentBonusScale = treatmentBonusScale;
	}

	public String getPetWeapon() {
		return petWeapon;
	}

	public void setPetWeapon(String petWeapon) {
		this.petWeapon = petWeapon;
	}

	public String getPetArmor() {
		return petArmor;
	}

	public void setPetArmor(String petArmor) {
		this.petArmor = petArmor;
	}

	public String getPetHat() {
		return petHat;
	}

	public void setPetHat(String petHat) {
		this.petHat = petHat;
	}

	public String getPetAdorn() {
		return petAdorn;
	}

	public void setPetAdorn(String petAdorn) {
		this.petAdorn = petAdorn;
	}

	public String getPetShoe() {
		return petShoe;
	}

	public void setPetShoe(String petShoe) {
		this.petShoe = petShoe;
	}

	public String getPetShield() {
		return petShield;
	}

	public void setPetShield(String petShield) {
		this.petShield = petShield;
	}

	public Integer getFrameToPlay() {
		return frameToPlay;
	}

	public void setFrameToPlay(Integer frameToPlay) {
		this.frameToPlay = frameToPlay;
	}

	public Integer getFightState() {
		return fightState;
	}

	public void setFightState(Integer fightState) {
		this.fightState = fightState;
	}

	public Float getCoordinateX() {
		return coordinateX;
	}

	public void setCoordinateX(Float coordinateX) {
		this.coordinateX = coordinateX;
	}

	public Float getCoordinateY() {
		return coordinateY;
	}

	public void setCoordinateY(Float coordinateY) {
		this.coordinateY = coordinateY;
	}

	
	
}
