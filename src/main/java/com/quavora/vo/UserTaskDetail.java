/*
 * Flattens one task's definition and the player's state for it into a serializable holder:
 * identity and type, display text, NPC references, goal criteria, trigger dialogue, level limit
 * and state. Every field is boxed or a String, so anything not set reads as null. The accessors
 * store and return values as given, with no checks.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * 前台展示用户任务详细信息
 */
public class UserTaskDetail implements Serializable{
	/**
	 * A constant serialVersionUID keeps previously serialized instances readable after
	 * recompiling, as long as field changes stay compatible; changing this value makes Java reject
	 * such older data with InvalidClassException.
	 */
	private static final long serialVersionUID = 5751993784440726492L;
	/**
	 * 任务表id
	 */
	private Long taskId;
	/**
	 * 任务编号
	 */
	private Integer taskNumber;
	/**
	 * 任务类型
	 */
	private Integer taskType;
	/**
	 * 任务标题
	 */
	private String taskTitle;
	/**
	 * 任务描述
	 */
	private String taskDescription;
	/**
	 * 奖励打印序列
	 */
	private String rewardPrint;
	/**
	 * 任务发布npc编号
	 */
	private String taskReleaseNpcNumber;
	/**
	 * 任务目标类型
	 */
	private Integer taskGoalType;
	/**
	 * 任务目标数量
	 */
	private String taskGoalNumber;
	/**
	 * 任务目标品质	
	 */
	private Integer taskGoalQuality;
	/**
	 * 任务提交npc编号
	 */
	private Integer taskSubmitNpc;
	/**
	 * 任务领取时触发
	 */
	private String taskReceiveTalk;
	/**
	 * 任务完成时触发
	 */
	private String taskCompleteTalk;
	/**
	 * 等级限制
	 */
	private Integer taskLimitLevel;
	/**
	 * The taskState accessors appear before the field declaration; Java resolves members
	 * regardless of order, so moving them changes nothing.
	 */
	public Integer getTaskState() {
		return taskState;
	}

	public void setTaskState(Integer taskState) {
		this.taskState = taskState;
	}

	/**
	 * 任务状态
	 */
	private Integer taskState;

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public Integer getTaskNumber() {
		return taskNumber;
	}

	public void setTaskNumber(Integer taskNumber) {
		this.taskNumber = taskNumber;
	}

	public Integer getTaskType() {
		return taskType;
	}

	public void setTaskType(Integer taskType) {
		this.taskType = taskType;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getTaskDescription() {
		return taskDescription;
	}

	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}

	public String getRewardPrint() {
		return rewardPrint;
	}

	public void setRewardPrint(String rewardPrint) {
		this.rewardPrint = rewardPrint;
	}

	/**
	 * The release NPC is held as a String while taskSubmitNpc is an Integer, so the two NPC
	 * references cannot be compared or copied into each other without conversion.
	 */
	public String getTaskReleaseNpcNumber() {
		return taskReleaseNpcNumber;
	}

	public void setTaskReleaseNpcNumber(String taskReleaseNpcNumber) {
		this.taskReleaseNpcNumber = taskReleaseNpcNumber;
	}

	public Integer getTaskGoalType() {
		return taskGoalType;
	}

	public void setTaskGoalType(Integer taskGoalType) {
		this.taskGoalType = taskGoalType;
	}

	/**
	 * taskGoalNumber is a String even though it names a count, so any arithmetic on it needs the
	 * caller to parse it first.
	 */
	public String getTaskGoalNumber() {
		return taskGoalNumber;
	}

	public void setTaskGoalNumber(String taskGoalNumber) {
		this.taskGoalNumber = taskGoalNumber;
	}

	public Integer getTaskGoalQuality() {
		return taskGoalQuality;
	}

	public void setTaskGoalQuality(Integer taskGoalQuality) {
		this.taskGoalQuality = taskGoalQuality;
	}

	public Integer getTaskSubmitNpc() {
		return taskSubmitNpc;
	}

	public void setTaskSubmitNpc(Integer taskSubmitNpc) {
		this.taskSubmitNpc = taskSubmitNpc;
	}

	public String getTaskReceiveTalk() {
		return taskReceiveTalk;
	}

	public void setTaskReceiveTalk(String taskReceiveTalk) {
		this.taskReceiveTalk = taskReceiveTalk;
	}

	public String getTaskCompleteTalk() {
		return taskCompleteTalk;
	}

	public void setTaskCompleteTalk(String taskCompleteTalk) {
		this.taskCompleteTalk = taskCompleteTalk;
	}

	public Integer getTaskLimitLevel() {
		return taskLimitLevel;
	}

	public void setTaskLimitLevel(Integer taskLimitLevel) {
		this.taskLimitLevel = taskLimitLevel;
	}
	
}
