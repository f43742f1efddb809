// The JavaScript part of the com.dorterio.readsms module.
exports.moduleId = 'com.dorterio.readsms';
