# type|name|parent|left|top|width|height (dip)|properties; the designer script places most views again
Label|lblSatName|activity|4|0|312|30|textSize=16|textColor=#FFFFFFFF
ImageView|ImageView2|activity|4|32|312|2|color=#FF9F8FE0
Label|lblLock|activity|4|36|44|58|text=LOCK|textColor=#FF000000
Label|lblL|activity|52|36|80|28|text=L: -%|textColor=#FFFFFFFF
Label|lblQ|activity|52|66|80|28|text=Q: -%|textColor=#FFFFFFFF
ProgressBar|pbarL|activity|136|36|180|28|max=100
ProgressBar|pbarQ|activity|136|66|180|28|max=100
ImageView|ImageView3|activity|4|96|312|2|color=#FF9F8FE0
Label|lblSNR|activity|4|100|160|38|textColor=#FFFFFFFF
Label|lblRF|activity|166|100|150|19|textColor=#FFFFFFFF
Label|lblBER|activity|166|119|150|19|textColor=#FFFFFFFF
ImageView|ImageView4|activity|4|140|312|2|color=#FF9F8FE0
Label|lblTunerInfo|activity|4|144|312|26|textColor=#FFFFFFFF
TabHost|tabView|activity|0|172|320|298
