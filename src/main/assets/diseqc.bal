# type|name|parent|left|top|width|height (dip)|properties
Panel|pDiseqc|activity|0|0|320|250
Button|btnWest|pDiseqc|2|15|90|50|text=West
Button|btnStop|pDiseqc|110|15|100|50|text=Stop
Button|btnEast|pDiseqc|228|15|90|50|text=East
Label|lblSteps|pDiseqc|3|67|150|20|text=Steps: 1|textColor=#FFFFFFFF
SeekBar|seekSteps|pDiseqc|16|85|288|30|max=50|value=1
Button|btnStorePos|pDiseqc|2|130|90|50|text=Store Pos
EditText|txtPos|pDiseqc|120|130|80|50|hint=Pos|textColor=#FFFFFFFF
Button|btnGoToPos|pDiseqc|228|130|90|50|text=Go to Pos
EditText|txtAngle|pDiseqc|2|188|90|50|hint=Angle|textColor=#FFFFFFFF
CheckBox|chkEastWest|pDiseqc|120|188|80|50|text=East|textColor=#FFFFFFFF
Button|btnGoToUsals|pDiseqc|228|188|90|50|text=Go to USALS
# the log, at the foot of the tab area below the motor's rows; anchor=bottom keeps it on the page's bottom
Panel|pLog|activity|0|0|320|72|anchor=bottom
ListView|lstView|pLog|0|0|320|72
