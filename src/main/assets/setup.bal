# type|name|parent|left|top|width|height (dip)|properties
Panel|pProfiles|activity|0|0|320|250
EditText|txtIP|pProfiles|6|19|122|40|hint=Server IP|textColor=#FFFFFFFF
EditText|txtPort|pProfiles|134|19|74|40|text=8080|hint=Port|textColor=#FFFFFFFF
Button|btnConnect|pProfiles|214|19|100|38|text=Connect
Label|lblDev|pProfiles|6|63|64|45|text=Device:|textColor=#FFFFFFFF
Spinner|cDevices|pProfiles|74|63|240|45
Label|lblProfile|pProfiles|6|112|64|45|text=Profile:|textColor=#FFFFFFFF
Spinner|cProfiles|pProfiles|74|112|240|45
Label|lblFav|pProfiles|6|161|64|45|text=Favorites:|textColor=#FFFFFFFF
Spinner|cFav|pProfiles|74|161|240|45
Button|btnOpt|pProfiles|6|210|150|35|text=Options
Button|btnLock|pProfiles|164|210|150|35|text=Lock
